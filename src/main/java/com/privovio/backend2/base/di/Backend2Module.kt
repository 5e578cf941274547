package com.privovio.backend2.base.di

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.setting.Platform
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val BACKEND2_RETROFIT_V2 = named("BACKEND2_RETROFIT_V2")

val BACKEND2_GSON = named("BACKEND2_GSON")

/**
 * The manager, the Gson and the Retrofit that every backend2 service module uses. Each call passes
 * its whole url (@Url), so the base url only has to be valid. The host sets appId and
 * globalDomainUrl on the manager.
 */
val backend2Module = module {
    single { GlobalBackend2Manager(0, Platform.Android, "https://localhost/") }
    single(BACKEND2_GSON) { Gson() }
    single(BACKEND2_RETROFIT_V2) {
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>(BACKEND2_GSON)))
            .build()
    }
}
