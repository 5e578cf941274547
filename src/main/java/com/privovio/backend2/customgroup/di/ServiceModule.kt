/*
 * Koin module that creates CustomGroupService from the BACKEND2_RETROFIT_V2 Retrofit and passes
 * it, with the BACKEND2_GSON Gson and an unqualified manager, into CustomGroupWebImpl.
 */
package com.privovio.backend2.customgroup.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.customgroup.service.CustomGroupService
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.backend2.customgroup.service.CustomGroupWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val customGroupServiceModule = module {
    single<CustomGroupService> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(CustomGroupService::class.java)
    }

    // single keeps one instance per Koin container, so every consumer shares this web object.
    single<CustomGroupWeb> {
        CustomGroupWebImpl(
            manager = get(),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
