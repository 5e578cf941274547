/*
 * Koin module registering front-end logger singletons: the Retrofit service interface is created
 * once, then injected with the global manager and named Gson into the web implementation.
 */
package com.privovio.backend2.frontendlogger.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.frontendlogger.service.FrontEndLoggerService
import com.privovio.backend2.frontendlogger.service.FrontEndLoggerWeb
import com.privovio.backend2.frontendlogger.service.FrontEndLoggerWebImpl
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

val frontEndLoggerServiceModule = module {
    single<FrontEndLoggerService> {
        // Uses the BACKEND2_RETROFIT_V2 instance, so its configuration applies here.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(FrontEndLoggerService::class.java)
    }

    single<FrontEndLoggerWeb> {
        val manager: GlobalBackend2Manager = get()
        val service: FrontEndLoggerService = get()
        // Fetches the Gson bound under BACKEND2_GSON, not an unqualified one.
        val gson: Gson = get(BACKEND2_GSON)
        FrontEndLoggerWebImpl(
            manager,
            service,
            gson
        )
    }
}
