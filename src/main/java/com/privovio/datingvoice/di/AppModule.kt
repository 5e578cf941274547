/*
 * Registers app-wide Koin singletons: a Firebase-backed remote-config client, a named Gson
 * instance, and a notification helper that uses that Gson.
 */
package com.privovio.datingvoice.di

import com.privovio.datingvoice.notification.NotificationHelper
import com.privovio.remoteconfig_library.IRemoteConfig
import com.privovio.remoteconfig_library.RemoteConfigImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The qualifier keeps this Gson apart from any unqualified Gson binding, so consumers must request
 * it by this name.
 */
val APP_GSON: StringQualifier = named("app_gson")

val appModule = module {
    single<IRemoteConfig> {
        RemoteConfigImpl(
            context = androidApplication(),
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        )
    }

    single(APP_GSON) {
        GsonBuilder()
            .serializeNulls()
            .setPrettyPrinting()
            .setLenient()
            .create()
    }

    // eventLogger is resolved by type from the whole Koin graph, so another loaded module must
    // supply it.
    single {
        NotificationHelper(
            context = androidApplication(),
            gson = get(APP_GSON),
            eventLogger = get()
        )
    }
}
