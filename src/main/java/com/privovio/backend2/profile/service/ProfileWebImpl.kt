/*
 * Network implementation of ProfileWeb. Each call switches to the dispatcher's IO context, sends a
 * request through ProfileService with a bearer header built from the manager's current access
 * token, and returns a Result. Link calls end in handleNoContent. isPhoneExist checks the body,
 * then its error part, before converting it. The pocket-account and profile calls are delegated to
 * same-named extension functions. Only url reaches the service, but the default url in ProfileWeb
 * is built from domain, so a caller passing just domain still changes the address.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.profile.service.api.isphoneexists.IsPhoneExistRequest
import com.privovio.backend2.profile.service.api.isphoneexists.IsPhoneExistResponse
import com.privovio.backend2.profile.service.api.linkcontactemail.LinkContactEmailRequestBody
import com.privovio.backend2.profile.service.api.linkemail.LinkEmailRequestBody
import com.privovio.backend2.profile.service.api.linkfacebook.LinkFacebookRequestBody
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.variable.PocketAccount
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import com.privovio.backend2.profile.service.getOtherMemberProfiles as getOtherMemberProfilesRequest
import com.privovio.backend2.profile.service.getSelfMemberProfile as getSelfMemberProfileRequest
import com.privovio.backend2.profile.service.linkPocketAccount as linkPocketAccountRequest
import kotlinx.coroutines.withContext

/**
 * Implementation of [ProfileWeb] for network request; service and gson are read by the extension
 * functions beside it, imported under other names since the members' names would shadow them.
 */
internal class ProfileWebImpl(
    override val manager: GlobalBackend2Manager,
    val service: ProfileService,
    val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : ProfileWeb {

    /**
     * A getter, not a stored value, so each request carries whatever access token the manager
     * holds at the moment of the call.
     */
    private val bearer: String
        get() = manager.accessToken.createAuthorizationBearer()

    override suspend fun linkPhone(code: String, cellphone: String, domain: String, url: String): Result<Unit> =
        withContext(dispatcher.io()) {
            // runCatching turns an exception from the call, or from handleNoContent, into
            // Result.failure instead of letting it propagate to the caller.
            runCatching {
                service.linkPhone(url, bearer, LinkPhoneRequestBody(code = code, cellphone = cellphone))
                    .handleNoContent(gson)
            }
        }

    /**
     * Same path as linkPhone; only the body type and the default url differ.
     */
    override suspend fun linkEmail(code: String, email: String, domain: String, url: String): Result<Unit> =
        withContext(dispatcher.io()) {
            runCatching {
                service.linkEmail(url, bearer, LinkEmailRequestBody(code = code, email = email))
                    .handleNoContent(gson)
            }
        }

    /**
     * Takes the same arguments as linkEmail but sends LinkContactEmailRequestBody to the
     * ContactEmail url; swapping the two would bind the other kind of address.
     */
    override suspend fun linkContactEmail(code: String, email: String, domain: String, url: String): Result<Unit> =
        withContext(dispatcher.io()) {
            runCatching {
                service.linkContactEmail(url, bearer, LinkContactEmailRequestBody(code = code, email = email))
                    .handleNoContent(gson)
            }
        }

    override suspend fun linkFacebook(token: String, domain: String, url: String): Result<Unit> =
        withContext(dispatcher.io()) {
            runCatching {
                service.linkFacebook(url, bearer, LinkFacebookRequestBody(token = token))
                    .handleNoContent(gson)
            }
        }

    /**
     * No runCatching here: the extension already returns a Result, and whether it catches
     * exceptions is up to it. It receives no bearer, only accounts and url.
     */
    override suspend fun linkPocketAccount(accounts: List<PocketAccount>, domain: String, url: String): Result<Unit> =
        withContext(dispatcher.io()) { linkPocketAccountRequest(accounts, url) }

    override suspend fun isPhoneExist(phone: String, domain: String, url: String): Result<IsPhoneExistResponse> =
        withContext(dispatcher.io()) {
            runCatching {
                // The body is checked by checkResponseBody and its error part by checkIWithError
                // before conversion, so a failure at either step skips toRealResponse and yields
                // Result.failure.
                service.isPhoneExist(url, bearer, IsPhoneExistRequest(phone = phone))
                    .checkResponseBody(gson)
                    .checkIWithError()
                    .toRealResponse()
            }
        }

    /**
     * The extension's Result is returned as is. With the builders shown here, a block such as {
     * it.nickname().image() } yields the set {Nickname, Image}, which
     * MemberProfileGraphQLRequestFieldsBuilder renders as "{nickname image}". MemberProfile later
     * reads any field outside that set as null.
     */
    override suspend fun getSelfMemberProfile(
        block: (MemberProfileQueryBuilder) -> MemberProfileQueryBuilder,
        domain: String,
        url: String
    ): Result<MemberProfile> = withContext(dispatcher.io()) { getSelfMemberProfileRequest(block, url) }

    /**
     * For other members, a block such as { it.nickname() } renders as "{id nickname}", because
     * OtherMemberProfileGraphQLRequestFieldsBuilder always prepends id. memberIds travel as
     * MemberIds.
     */
    override suspend fun getOtherMemberProfiles(
        block: (OtherMemberProfileQueryBuilder) -> OtherMemberProfileQueryBuilder,
        memberIds: List<Long>,
        domain: String,
        url: String
    ): Result<List<OtherMemberProfile>> = withContext(dispatcher.io()) { getOtherMemberProfilesRequest(block, memberIds, url) }
}
