/*
 * Gson reads the JSON data object, then its tseOtcOrder object into one DelegateOrder.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getdelegatebyid

import com.privovio.backend2.virtualtrading2.service.api.data.tseotc.delegate.DelegateOrder
import com.google.gson.annotations.SerializedName

data class GetDelegateByIdResponseBody(
    @SerializedName("data")
    val content: Data?
){
    /**
     * Absent keys leave content or delegate null.
     */
    data class Data(
        @SerializedName("tseOtcOrder")
        val delegate: DelegateOrder?
    )
}
