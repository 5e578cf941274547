/*
 * Registers Koin singletons: a Retrofit-generated CommonUseService, and a CommonUseWebImpl built
 * from that service, the global manager and a named Gson.
 */
package com.privovio.backend2.commonuse.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.commonuse.service.CommonUseService
import com.privovio.backend2.commonuse.service.CommonUseWeb
import com.privovio.backend2.commonuse.service.CommonUseWebImpl
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

val commonUseModule = module {

    single<CommonUseService> {
        // Needs a Retrofit registered under the BACKEND2_RETROFIT_V2 qualifier in another module.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(CommonUseService::class.java)
    }

    single<CommonUseWeb> {
        // Koin builds this on first request, so all three dependencies must resolve by then or
        // Koin throws.
        CommonUseWebImpl(
            globalBackend2Manager = get<GlobalBackend2Manager>(),
            commonUseService = get<CommonUseService>(),
            gson = get<Gson>(BACKEND2_GSON)
        )
    }

}
