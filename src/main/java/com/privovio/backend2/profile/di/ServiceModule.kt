/*
 * Koin module for profiles. It creates ProfileService from the BACKEND2_RETROFIT_V2 Retrofit, and
 * a ProfileWebImpl built from the unqualified manager, that service and the BACKEND2_GSON Gson.
 * Both are singletons.
 */
package com.privovio.backend2.profile.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.profile.service.ProfileService
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.ProfileWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val profileServiceModule = module {
    single<ProfileService> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(ProfileService::class.java)
    }

    single<ProfileWeb> {
        ProfileWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
