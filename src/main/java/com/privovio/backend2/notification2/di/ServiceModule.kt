/*
 * Koin module for Notification2: a Retrofit proxy of the internal Notification2Service from the
 * BACKEND2_RETROFIT_V2 instance, and one Notification2WebImpl wired to it.
 */
package com.privovio.backend2.notification2.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.notification2.service.Notification2Service
import com.privovio.backend2.notification2.service.Notification2Web
import com.privovio.backend2.notification2.service.Notification2WebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val notification2ServiceModule = module {
    single<Notification2Service> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(Notification2Service::class.java)
    }

    single<Notification2Web> {
        // service = get() resolves the proxy declared just above, while gson comes from the
        // BACKEND2_GSON qualifier.
        Notification2WebImpl(
            manager = get(),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
