/*
 * Fetches the profiles of other members with a GraphQL-style query. The caller's block configures
 * a fresh query builder, and the built params are turned into a query string. That string is
 * posted with the member ids and a bearer token. The JSON list in the response is decoded, and
 * each entry is paired with the same params.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.GetUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileGraphQLRequestFieldsBuilder
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryotherprofile.RawOtherMemberProfile
import com.google.gson.reflect.TypeToken

internal suspend fun ProfileWebImpl.getOtherMemberProfiles(
    block: (OtherMemberProfileQueryBuilder) -> OtherMemberProfileQueryBuilder,
    memberIds: List<Long>,
    url: String
): Result<List<OtherMemberProfile>> = runCatching {
    // The block gets a new builder and must return a builder. The built params are used twice: to
    // build the query and to wrap every decoded profile.
    val params = block(OtherMemberProfileQueryBuilder()).build()
    val requestBody = OtherMemberProfileGraphQLRequestFieldsBuilder(params).build()
        .run {
            GetUserGraphQLInfoRequestBody(
                memberIds = memberIds,
                query = this
            )
        }
    val response = service.getUserGraphQLInfo(
        url = url,
        authorization = manager.accessToken.createAuthorizationBearer(),
        body = requestBody
    )
    val resultObject = response.checkResponseBody(gson)
    // A TypeToken keeps the element type that erasure drops from List. Without it, Gson would not
    // create RawOtherMemberProfile elements.
    val type = object : TypeToken<List<RawOtherMemberProfile>>() {}.type
    val rawOtherProfiles: List<RawOtherMemberProfile> = gson.fromJson(resultObject.string(), type)
    // Each entry keeps the request params, so its result is read against the fields that were
    // actually asked for.
    val resultWithRequestField = rawOtherProfiles.map {
        OtherMemberProfile(
            request = params,
            rawOtherMemberProfile = it
        )
    }
    resultWithRequestField
}
