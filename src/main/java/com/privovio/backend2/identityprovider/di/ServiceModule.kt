/*
 * Registers two Koin singletons: the identity Retrofit interface, built from the
 * BACKEND2_RETROFIT_V2 Retrofit, and IdentityProviderWebImpl, wired to that service, the manager
 * and the BACKEND2_GSON Gson.
 */
package com.privovio.backend2.identityprovider.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.identityprovider.service.IdentityProviderService
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.IdentityProviderWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val identityProviderServiceModule = module {
    single<IdentityProviderService> {
        // Resolution fails if no Retrofit is registered under that qualifier.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(IdentityProviderService::class.java)
    }

    single<IdentityProviderWeb> {
        IdentityProviderWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
