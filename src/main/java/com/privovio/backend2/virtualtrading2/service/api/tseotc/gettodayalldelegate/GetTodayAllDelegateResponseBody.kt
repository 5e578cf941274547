/*
 * Gson reads a response whose "data" object holds a "todayTseOtcOrder" array of DelegateOrder;
 * either level stays null when its key is missing.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.gettodayalldelegate

import com.privovio.backend2.virtualtrading2.service.api.data.tseotc.delegate.DelegateOrder
import com.google.gson.annotations.SerializedName

data class GetTodayAllDelegateResponseBody(
    @SerializedName("data")
    val content: Data?
){
    data class Data(
        @SerializedName("todayTseOtcOrder")
        val delegateList : List<DelegateOrder>?
    )
}
