/*
 * Forwards each EmilyWeb call to EmilyService, adding credentials from the shared
 * GlobalBackend2Manager, and returns the outcome as a Kotlin Result. Every method switches to the
 * dispatcher's io context and builds a bearer authorization from the manager's access token. It
 * also sends the manager's appId and the identity token's memberGuid, together with the caller's
 * url and flags. Three methods decode the response with checkResponseBody(gson). The other three
 * run a chain of checks that ends in toRealResponse. runCatching around every call returns
 * exceptions from the service or the checks as Result failures instead of throwing them.
 */
package com.privovio.backend2.emilystock.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.emilystock.service.api.getemilycommkeys.GetEmilyCommKeysResponse
import com.privovio.backend2.emilystock.service.api.getfiltercondition.GetFilterConditionResponse
import com.privovio.backend2.emilystock.service.api.getstockinfos.GetStockInfosResponse
import com.privovio.backend2.emilystock.service.api.gettargetconstitution.GetTargetConstitution
import com.privovio.backend2.emilystock.service.api.gettargetconstitution.GetTargetConstitutionWithError
import com.privovio.backend2.emilystock.service.api.gettargetstockinfos.GetTargetStockInfos
import com.privovio.backend2.emilystock.service.api.gettargetstockinfos.GetTargetStockInfosWithError
import com.privovio.backend2.emilystock.service.api.gettrafficlightrecord.GetTrafficLightRecord
import com.privovio.backend2.emilystock.service.api.gettrafficlightrecord.GetTrafficLightRecordWithError
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The manager's accessToken, appId and identityToken are read again on each call rather than
 * cached here. A value the manager changes between calls therefore goes into the next request. The
 * dispatcher provider defaults to DefaultDispatcherProvider and can be replaced through the
 * constructor.
 */
class EmilyWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: EmilyService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : EmilyWeb {
    /**
     * The request carries only the url and the three credentials taken from the manager. The body
     * is decoded by checkResponseBody with the injected Gson.
     */
    override suspend fun getEmilyCommKeys(
        domain: String,
        url: String
    ): Result<GetEmilyCommKeysResponse> {
        // The service call and every response check run on the provider's io dispatcher, whichever
        // dispatcher the caller is on.
        return withContext(dispatcher.io()) {
            // Exceptions from the service call, the credential lookups and the body check are
            // caught here and returned as Result.failure.
            runCatching {
                service.getEmilyCommKeys(
                    url = url,
                    authorization = manager.accessToken.createAuthorizationBearer(),
                    appId = manager.appId,
                    memberGuid = manager.identityToken.memberGuid
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Works like getEmilyCommKeys, but also forwards isTeacherDefault to the service.
     */
    override suspend fun getStockInfos(
        isTeacherDefault: Boolean,
        domain: String,
        url: String
    ): Result<GetStockInfosResponse> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.getStockInfos(
                    url = url,
                    authorization = manager.accessToken.createAuthorizationBearer(),
                    isTeacherDefault = isTeacherDefault,
                    appId = manager.appId,
                    memberGuid = manager.identityToken.memberGuid
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * commKeyList is passed unchanged as commkeys. This method does not check for an empty list.
     */
    override suspend fun getTargetStockInfos(
        isTeacherDefault: Boolean,
        commKeyList: List<String>,
        domain: String,
        url: String
    ): Result<GetTargetStockInfos> {
        return withContext(dispatcher.io()) {
            runCatching {
                // The chain runs in order, and each step receives the previous step's result.
                // checkIWithError reads the body as GetTargetStockInfosWithError, and
                // toRealResponse then produces the GetTargetStockInfos this method returns. If any
                // step throws, the later steps do not run and runCatching turns the throw into a
                // failure.
                service.getTargetStockInfos(
                    url = url,
                    authorization = manager.accessToken.createAuthorizationBearer(),
                    isTeacherDefault = isTeacherDefault,
                    appId = manager.appId,
                    memberGuid = manager.identityToken.memberGuid,
                    commkeys = commKeyList
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<GetTargetStockInfosWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * Takes a single commKey instead of a list. It uses the same checked chain as
     * getTargetStockInfos, with GetTargetConstitutionWithError as the error-aware type.
     */
    override suspend fun getTargetConstitution(
        isTeacherDefault: Boolean,
        commKey: String,
        domain: String,
        url: String
    ): Result<GetTargetConstitution> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.getTargetConstitution(
                    url = url,
                    authorization = manager.accessToken.createAuthorizationBearer(),
                    isTeacherDefault = isTeacherDefault,
                    appId = manager.appId,
                    memberGuid = manager.identityToken.memberGuid,
                    commKey = commKey
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<GetTargetConstitutionWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * Mirrors getEmilyCommKeys: it sends no flags and decodes the body with
     * checkResponseBody(gson).
     */
    override suspend fun getFilterCondition(
        domain: String,
        url: String
    ): Result<GetFilterConditionResponse> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.getFilterCondition(
                    url = url,
                    authorization = manager.accessToken.createAuthorizationBearer(),
                    appId = manager.appId,
                    memberGuid = manager.identityToken.memberGuid
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Like getFilterCondition, it sends only the url and credentials. The response goes through
     * the checked chain with GetTrafficLightRecordWithError.
     */
    override suspend fun getTrafficLightRecord(
        domain: String,
        url: String
    ): Result<GetTrafficLightRecord> {
        return withContext(dispatcher.io()) {
            runCatching {
                service.getTrafficLightRecord(
                    url = url,
                    authorization = manager.accessToken.createAuthorizationBearer(),
                    appId = manager.appId,
                    memberGuid = manager.identityToken.memberGuid
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<GetTrafficLightRecordWithError>()
                    .toRealResponse()
            }
        }
    }
}
