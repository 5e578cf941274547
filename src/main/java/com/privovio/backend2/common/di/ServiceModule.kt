/*
 * Koin bindings for the common component: one CommonService built by the Retrofit named
 * BACKEND2_RETROFIT_V2, and one CommonWebImpl given that service, the manager and the Gson named
 * BACKEND2_GSON.
 */
package com.privovio.backend2.common.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.common.service.CommonService
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.CommonWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val commonServiceModule = module {
    single<CommonService> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(CommonService::class.java)
    }

    single<CommonWeb> {
        CommonWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
