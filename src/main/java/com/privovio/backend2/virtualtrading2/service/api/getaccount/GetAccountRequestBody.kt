package com.privovio.backend2.virtualtrading2.service.api.getaccount

import com.google.gson.annotations.SerializedName

/**
 * A GraphQL query, sent as {"query": ...}.
 */
data class GetAccountRequestBody(
    @SerializedName("query")
    val query: String
)
