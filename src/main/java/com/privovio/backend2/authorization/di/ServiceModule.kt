/*
 * Registers two Koin singletons: an AuthorizationService generated by the Retrofit bound as
 * BACKEND2_RETROFIT_V2, and an AuthorizationWebImpl built from that service, GlobalBackend2Manager
 * and the Gson bound as BACKEND2_GSON.
 */
package com.privovio.backend2.authorization.di

import com.privovio.backend2.authorization.service.AuthorizationService
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.AuthorizationWebImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

val authorizationServiceModule = module {
    single<AuthorizationService> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(AuthorizationService::class.java)
    }

    single<AuthorizationWeb> {
        // Koin builds this on first lookup, so the named Retrofit and Gson must be declared in
        // another loaded module by then.
        AuthorizationWebImpl(
            manager = get<GlobalBackend2Manager>(),
            gson = get<Gson>(BACKEND2_GSON),
            service = get<AuthorizationService>(),
        )
    }
}
