/*
 * Koin module for push tracking: one NotificationService Retrofit proxy, and one
 * NotificationWebImpl built from that proxy, the GlobalBackend2Manager and the BACKEND2_GSON Gson.
 */
package com.privovio.backend2.notification.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.notification.service.NotificationService
import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.backend2.notification.service.NotificationWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val notificationServiceModule = module {
    single<NotificationService> {
        // A single definition is created lazily on first request and then reused for the life of
        // the Koin container.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(NotificationService::class.java)
    }

    single<NotificationWeb> {
        NotificationWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
