package com.privovio.backend2.profile.service.api.queryprofile

/**
 * The GraphQL selection of the requested fields, e.g. "{nickname image}".
 */
class MemberProfileGraphQLRequestFieldsBuilder(private val params: Set<MemberProfileQueryBuilder.Field>) {
    fun build(): String = params.joinToString(separator = " ", prefix = "{", postfix = "}") { it.graphQLName }
}
