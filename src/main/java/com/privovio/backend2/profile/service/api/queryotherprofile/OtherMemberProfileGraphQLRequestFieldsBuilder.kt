package com.privovio.backend2.profile.service.api.queryotherprofile

/**
 * The GraphQL selection: the id and the requested fields, e.g. "{id nickname}".
 */
class OtherMemberProfileGraphQLRequestFieldsBuilder(
    private val params: Set<OtherMemberProfileQueryBuilder.Field>
) {
    fun build(): String =
        (listOf("id") + params.map { it.graphQLName }).joinToString(separator = " ", prefix = "{", postfix = "}")
}
