package com.privovio.datingvoice

import android.app.Application
import com.google.firebase.FirebaseApp
import com.privovio.datingvoice.di.appModule
import com.privovio.datingvoice.di.dataStoreModule
import com.privovio.datingvoice.di.loggerModule
import com.privovio.datingvoice.di.repositoryModule
import com.privovio.datingvoice.di.serviceModule
import com.privovio.datingvoice.di.useCaseModule
import com.privovio.datingvoice.di.viewModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class DatingVoiceApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        startKoin {
            androidContext(this@DatingVoiceApplication)
            modules(appModule, dataStoreModule, loggerModule, repositoryModule, serviceModule, useCaseModule, viewModule)
        }
    }
}
