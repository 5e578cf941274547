/*
 * Fetches the signed-in member's own profile. The block configures a fresh query builder, and its
 * params become the query, sent with a bearer token from the access token. The single JSON object
 * in the response is decoded and combined with those params and the identity token's member id.
 * runCatching turns any thrown exception into a failed Result.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.profile.service.api.getmyusergraphqlinfo.GetMyUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileGraphQLRequestFieldsBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.RawMemberProfile

internal suspend fun ProfileWebImpl.getSelfMemberProfile(
    block: (MemberProfileQueryBuilder) -> MemberProfileQueryBuilder,
    url: String
): Result<MemberProfile> = runCatching {
    val params = block(MemberProfileQueryBuilder()).build()
    val requestBody = MemberProfileGraphQLRequestFieldsBuilder(params).build()
        .run {
            // Unlike the other-member request, this body carries only the query and no member ids.
            // The server works out whose profile to return from the bearer token.
            GetMyUserGraphQLInfoRequestBody(
                query = this
            )
        }
    val response = service.getMyUserGraphQlInfo(
        url = url,
        authorization = manager.accessToken.createAuthorizationBearer(),
        body = requestBody
    )
    val resultObject = response.checkResponseBody(gson)
    val rawMemberProfile = gson.fromJson(resultObject.string(), RawMemberProfile::class.java)
    // The member id comes from the identity token, not from the decoded response.
    val selfMemberProfile = MemberProfile(
        request = params,
        memberId = manager.identityToken.memberId,
        rawMemberProfile = rawMemberProfile
    )
    selfMemberProfile
}
