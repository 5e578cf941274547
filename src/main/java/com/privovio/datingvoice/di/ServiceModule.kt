package com.privovio.datingvoice.di

import com.privovio.datingvoice.helper.APIHelper
import com.privovio.datingvoice.model.service.SocialAiService
import com.privovio.datingvoice.model.service.XLabToolService
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Both bindings share the Retrofit type, so each needs its own qualifier; otherwise the two
 * Retrofit definitions would collide. The system properties datingvoice.toolUrl and
 * datingvoice.socialUrl point the two hosts elsewhere (e.g. a local replacement server).
 */
val TOOL_SERVICE_RETROFIT = named("XLabToolService")
val SOCIAL_AI_SERVICE_RETROFIT = named("SOCIAL_AI_SERVICE_RETROFIT")

val serviceModule = module {

    factory<Retrofit>(TOOL_SERVICE_RETROFIT) {
        APIHelper(androidApplication())
            .provideRetrofit(domainUrl = System.getProperty("datingvoice.toolUrl", "https://tools.app.example"))
    }
    // Being single, this service is created once, so the factory Retrofit above is built only on
    // the first request.
    single {
        get<Retrofit>(TOOL_SERVICE_RETROFIT).create(XLabToolService::class.java)
    }

    factory<Retrofit>(SOCIAL_AI_SERVICE_RETROFIT) {
        APIHelper(androidApplication())
            .provideRetrofit(domainUrl = System.getProperty("datingvoice.socialUrl", "https://social.app.example"))
    }
    single {
        get<Retrofit>(SOCIAL_AI_SERVICE_RETROFIT).create(SocialAiService::class.java)
    }

}
