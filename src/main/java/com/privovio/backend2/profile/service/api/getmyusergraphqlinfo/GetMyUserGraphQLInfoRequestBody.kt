package com.privovio.backend2.profile.service.api.getmyusergraphqlinfo

import com.google.gson.annotations.SerializedName

/**
 * @param query the GraphQL selection asked for the member of the bearer token, e.g. "{nickname}"
 */
data class GetMyUserGraphQLInfoRequestBody(
    @SerializedName("Query")
    val query: String
)
