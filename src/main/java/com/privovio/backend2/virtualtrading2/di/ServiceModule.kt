/*
 * Koin module for virtual trading. It registers the Retrofit-generated VirtualTrading2Service from
 * BACKEND2_RETROFIT_V2, and a VirtualTrading2WebImpl built from the unqualified manager, that
 * service and the BACKEND2_GSON Gson.
 */
package com.privovio.backend2.virtualtrading2.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.virtualtrading2.service.VirtualTrading2Service
import com.privovio.backend2.virtualtrading2.service.VirtualTrading2Web
import com.privovio.backend2.virtualtrading2.service.VirtualTrading2WebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val virtualTrading2ServiceModule = module {
    single<VirtualTrading2Service> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(VirtualTrading2Service::class.java)
    }

    single<VirtualTrading2Web> {
        // This constructor names its manager parameter globalBackend2Manager rather than manager,
        // so copying the argument list from the other modules would not compile.
        VirtualTrading2WebImpl(
            globalBackend2Manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
