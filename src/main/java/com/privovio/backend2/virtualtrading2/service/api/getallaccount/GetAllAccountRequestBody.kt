package com.privovio.backend2.virtualtrading2.service.api.getallaccount

import com.google.gson.annotations.SerializedName

/**
 * A GraphQL query, sent as {"query": ...}.
 */
data class GetAllAccountRequestBody(
    @SerializedName("query")
    val query: String
)
