/*
 * Koin bindings for the cellphone API. Each binding is a lazily created singleton: the Retrofit
 * proxy, and the web wrapper built on top of it.
 */
package com.privovio.backend2.cellphone.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.cellphone.service.CellphoneService
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.CellphoneWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val cellphoneServiceModule = module {
    single<CellphoneService> {
        // The proxy is built from the Retrofit qualified by BACKEND2_RETROFIT_V2, so it uses that
        // instance's client and converters.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(CellphoneService::class.java)
    }

    single<CellphoneWeb> {
        // The unqualified get() calls resolve by parameter type, while gson asks for the instance
        // qualified by BACKEND2_GSON.
        CellphoneWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
