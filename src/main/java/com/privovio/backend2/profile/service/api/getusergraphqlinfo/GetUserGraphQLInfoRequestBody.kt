package com.privovio.backend2.profile.service.api.getusergraphqlinfo

import com.google.gson.annotations.SerializedName

/**
 * @param query the GraphQL selection asked for each member, e.g. "{id nickname}"
 */
data class GetUserGraphQLInfoRequestBody(
    @SerializedName("MemberIds")
    val memberIds: List<Long>,
    @SerializedName("Query")
    val query: String
)
