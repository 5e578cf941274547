/*
 * Turns each login, refresh, revoke and freshness check into a single IdentityProviderService call
 * that runs on the IO dispatcher inside runCatching, so failures are returned as a failed Result.
 * Every token request goes through the private getToken. It adds the manager's appId as client_id,
 * and the public methods vary only the grant type, login method and credential fields; any field
 * left null is omitted from the form. Responses with a body are checked by checkResponseBody, and
 * the bodiless revoke call is checked by handleNoContent, both using the injected Gson. Only
 * isTokenLatest sends the access token.
 */
package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Implementation of [IdentityProviderWeb] for network request.
 */
internal class IdentityProviderWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: IdentityProviderService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : IdentityProviderWeb {

    /**
     * Six public methods delegate here: email, cellphone, Facebook, Google, Firebase anonymous and
     * refresh. A change to this method therefore affects all of them.
     */
    private suspend fun getToken(
        url: String,
        grantType: String,
        loginMethod: String? = null,
        account: String? = null,
        password: String? = null,
        token: String? = null,
        refreshToken: String? = null
    ): Result<GetTokenResponseBody> = withContext(dispatcher.io()) {
        // A rejected login, such as a wrong password, throws inside this block and reaches the
        // caller as Result.failure holding that exception.
        runCatching {
            // appId is read from the manager at each call, not captured when the object is built.
            service.getToken(
                url = url,
                appId = manager.appId,
                grantType = grantType,
                loginMethod = loginMethod,
                account = account,
                password = password,
                token = token,
                refreshToken = refreshToken
            ).checkResponseBody(gson)
        }
    }

    /**
     * Email and cellphone logins use the same password grant and differ only in login_method. The
     * value passed in is sent as account unchanged.
     */
    override suspend fun loginByEmail(email: String, password: String, domain: String, url: String) =
        getToken(url, "password", loginMethod = "email", account = email, password = password)

    /**
     * Any formatting of the cellphone number must happen before this call; the value is sent
     * exactly as given.
     */
    override suspend fun loginByCellphone(cellphone: String, password: String, domain: String, url: String) =
        getToken(url, "password", loginMethod = "cellphone", account = cellphone, password = password)

    /**
     * Third-party logins use the token grant with the provider's token. account and password stay
     * null, so neither appears in the form.
     */
    override suspend fun loginByFacebook(facebookToken: String, domain: String, url: String) =
        getToken(url, "token", loginMethod = "facebook", token = facebookToken)

    /**
     * Only login_method separates this call from the Facebook login.
     */
    override suspend fun loginByGoogle(googleToken: String, domain: String, url: String) =
        getToken(url, "token", loginMethod = "google", token = googleToken)

    /**
     * Shares the token grant with the Facebook and Google logins, using login_method
     * firebase_anonymous.
     */
    override suspend fun loginByFirebaseAnonymousToken(token: String, domain: String, url: String) =
        getToken(url, "token", loginMethod = "firebase_anonymous", token = token)

    /**
     * A refresh sends no login_method, and the refresh token travels in the refresh_token field.
     */
    override suspend fun refreshToken(refreshToken: String, domain: String, url: String) =
        getToken(url, "refresh_token", refreshToken = refreshToken)

    /**
     * This is the only method here that calls neither getToken nor checkResponseBody.
     */
    override suspend fun revokeToken(
        refreshToken: String,
        domain: String,
        url: String
    ): Result<Unit> = withContext(dispatcher.io()) {
        // The exceptions that handleNoContent raises become a failed Result here.
        runCatching {
            // On revocation the refresh token goes in the form field named token, not
            // refresh_token.
            service.revokeToken(url = url, appId = manager.appId, refreshToken = refreshToken)
                .handleNoContent(gson)
        }
    }

    /**
     * A success result is true or false; it is never null.
     */
    override suspend fun isTokenLatest(domain: String, url: String): Result<Boolean> =
        withContext(dispatcher.io()) {
            // Network and parsing errors are caught here just as they are for the token calls.
            runCatching {
                // If the body lacks isLatest, checkNotNull throws IllegalStateException.
                // runCatching then returns that as a failure, not as false.
                service.isTokenLatest(
                    url = url,
                    authorization = manager.accessToken.createAuthorizationBearer()
                ).checkResponseBody(gson).isLatest.let(::checkNotNull)
            }
        }
}
