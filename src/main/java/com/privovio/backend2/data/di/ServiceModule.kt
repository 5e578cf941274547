/*
 * Registers Koin singletons for the data layer: a Retrofit-built DataService and a DataWebImpl
 * that combines it with the shared GlobalBackend2Manager.
 */
package com.privovio.backend2.data.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.data.service.DataService
import com.privovio.backend2.data.service.DataWeb
import com.privovio.backend2.data.service.DataWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val dataServiceModule = module {
    single<DataService> {
        // The qualifier picks the Retrofit binding registered under BACKEND2_RETROFIT_V2 rather
        // than an unqualified one.
        get<Retrofit>(
            BACKEND2_RETROFIT_V2
        ).create(
            DataService::class.java
        )
    }

    // get() resolves the DataService singleton above.
    single<DataWeb> { DataWebImpl(globalBackend2Manager = get<GlobalBackend2Manager>(), dataService = get()) }
}
