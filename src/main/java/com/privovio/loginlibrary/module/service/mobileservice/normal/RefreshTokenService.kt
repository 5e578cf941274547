/*
 * Refreshes the session by sending the shared GlobalBackend2Manager's current refresh token to the
 * identity provider. On success, the returned access, identity and refresh tokens are written back
 * into that manager. The result carries no data, so callers read the new tokens from the manager.
 */
package com.privovio.loginlibrary.module.service.mobileservice.normal

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.service.base.Backend2Service
import org.koin.core.component.get

class RefreshTokenService : Backend2Service() {
    private val identityProviderWeb: IdentityProviderWeb = get()
    private val manager: GlobalBackend2Manager = get()
    override suspend fun request(param: Unit): Result<Unit> {
        val response = identityProviderWeb.refreshToken(
            manager.refreshToken
        )
        return if (response.isSuccess) {
            response.getOrNull()?.let {
                // Missing fields fall back: access and identity tokens become "{}" and the refresh
                // token becomes an empty string, which is what the next refresh would then send.
                manager.accessToken = AccessToken(it.accessToken ?: "{}")
                manager.identityToken = IdentityToken(it.idToken ?: "{}")
                manager.refreshToken = it.refreshToken ?: ""
                runCatching {
                    Unit
                }
            } ?: Result.failure(Exception("Unknown exception"))
        } else {
            // A failed call that carries no exception still yields a failure.
            Result.failure(response.exceptionOrNull() ?: Exception("Unknown exception"))
        }
    }
}
