/*
 * Each call moves to the IO dispatcher, sends a request to the given full url with a bearer header
 * built from the manager's current access token, and returns the outcome as a Result.
 * checkIsSuccessful turns a response that is not 2xx into a failure holding a ServerException or
 * an HttpException, and runCatching also turns thrown network or parsing errors into failures.
 */
package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.authorization.service.api.hasauth.Auth
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Implementation of [AuthorizationWeb] for network request; an empty 2xx body gives null.
 */
internal class AuthorizationWebImpl(
    override val manager: GlobalBackend2Manager,
    private val gson: Gson,
    private val service: AuthorizationService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : AuthorizationWeb {

    override suspend fun getPurchasedSubjectIds(
        type: Type,
        domain: String,
        url: String
    ): Result<List<Long>?> = withContext(dispatcher.io()) {
        runCatching {
            // The token is read at every call, so a token set on the manager takes effect with the
            // next request; a logged-out AccessToken("") sends "Bearer ".
            service.getPurchasedSubjectIds(
                authorization = manager.accessToken.createAuthorizationBearer(),
                url = url
            ).checkIsSuccessful().body()
        }
    }

    override suspend fun hasAuth(
        type: Type,
        subjectId: Long,
        domain: String,
        url: String
    ): Result<Auth?> = withContext(dispatcher.io()) {
        runCatching {
            // Success carries the body as parsed, so isAuth and expiredTime may each still be
            // null.
            service.hasAuth(
                authorization = manager.accessToken.createAuthorizationBearer(),
                url = url
            ).checkIsSuccessful().body()
        }
    }

    override suspend fun getExpiredTime(
        type: Type,
        subjectId: Long,
        domain: String,
        url: String
    ): Result<ExpiredTime?> = withContext(dispatcher.io()) {
        runCatching {
            service.getExpiredTime(
                authorization = manager.accessToken.createAuthorizationBearer(),
                url = url
            ).checkIsSuccessful().body()
        }
    }
}
