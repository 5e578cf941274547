/*
 * Gson parses the JSON data object into content, then its tseOtcDealByCustomPeriod array into
 * SuccessDealOrder items.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getallsuccessdeal

import com.privovio.backend2.virtualtrading2.service.api.data.tseotc.successdeal.SuccessDealOrder
import com.google.gson.annotations.SerializedName

data class GetAllSuccessDealResponseBody(
    @SerializedName("data")
    val content: Data?
) {
    /**
     * Callers must null-check both content and successDealList.
     */
    data class Data(
        @SerializedName("tseOtcDealByCustomPeriod")
        val successDealList: List<SuccessDealOrder>?
    )
}
