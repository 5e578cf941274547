/*
 * Gson reads a response whose "data" object holds a single "tseOtcDeal" SuccessDealOrder; both
 * levels are nullable, so callers must check each one.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getsuccessdealbyid

import com.privovio.backend2.virtualtrading2.service.api.data.tseotc.successdeal.SuccessDealOrder
import com.google.gson.annotations.SerializedName

data class GetSuccessDealByIdResponseBody(
    @SerializedName("data")
    val content: Data?
){
    data class Data(
        @SerializedName("tseOtcDeal")
        val successDealOrder:SuccessDealOrder?
    )
}
