/*
 * Registers the virtual trade web client in Koin, each as a single: the Retrofit service and the
 * VirtualTradeWebImpl that wraps it.
 */
package com.privovio.backend2.vtwebapi.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.vtwebapi.service.VirtualTradeService
import com.privovio.backend2.vtwebapi.service.VirtualTradeWeb
import com.privovio.backend2.vtwebapi.service.VirtualTradeWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val virtualTradeServiceModule = module {
    single<VirtualTradeService> {
        // Built from the Retrofit registered under BACKEND2_RETROFIT_V2, so that instance's client
        // and converters apply.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(VirtualTradeService::class.java)
    }

    single<VirtualTradeWeb> {
        // [service] resolves to the single above.
        VirtualTradeWebImpl(
            globalBackend2Manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
