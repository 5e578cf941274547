package com.privovio.backend2.virtualtrading2.service.api.getaccountratio

import com.google.gson.annotations.SerializedName

/**
 * A GraphQL query, sent as {"query": ...}.
 */
data class GetAccountRatioRequestBody(
    @SerializedName("query")
    val query: String
)
