/*
 * Gson reads the JSON data object, then its tseOtcOrderByCustomPeriod array into a list of
 * DelegateOrder.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.gethistoryalldelegate

import com.privovio.backend2.virtualtrading2.service.api.data.tseotc.delegate.DelegateOrder
import com.google.gson.annotations.SerializedName

data class GetHistoryAllDelegateResponseBody(
    @SerializedName("data")
    val content: Data?
){
    /**
     * Either level may be null when its key is missing.
     */
    data class Data(
        @SerializedName("tseOtcOrderByCustomPeriod")
        val delegateList: List<DelegateOrder>?
    )
}
