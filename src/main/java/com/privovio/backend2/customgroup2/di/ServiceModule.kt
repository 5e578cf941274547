/*
 * Koin module that creates CustomGroup2Service from the BACKEND2_RETROFIT_V2 Retrofit and passes
 * it, with the BACKEND2_GSON Gson and an unqualified manager, into CustomGroup2WebImpl.
 */
package com.privovio.backend2.customgroup2.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.customgroup2.service.CustomGroup2Service
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.CustomGroup2WebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val customGroup2ServiceModule = module {
    single<CustomGroup2Service> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(CustomGroup2Service::class.java)
    }

    // single keeps one instance per Koin container, so every consumer shares this web object.
    single<CustomGroup2Web> {
        CustomGroup2WebImpl(
            manager = get(),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
