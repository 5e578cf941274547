package com.privovio.loginlibrary.module.service.mobileservice.normal

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.service.base.Backend2Service
import org.koin.core.component.get

/**
 * Asks backend2 whether the stored access token is still the member's latest; a token that is not
 * fails like a failed call.
 */
class IsLatestService : Backend2Service() {
    private val identityProviderWeb: IdentityProviderWeb = get()

    override suspend fun request(param: Unit): Result<Unit> =
        identityProviderWeb.isTokenLatest().mapCatching { latest ->
            if (!latest) throw IllegalStateException("The access token is not the latest")
        }
}
