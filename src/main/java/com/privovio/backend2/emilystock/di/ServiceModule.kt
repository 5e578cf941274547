/*
 * Koin module that creates EmilyService from the BACKEND2_RETROFIT_V2 Retrofit and passes it, with
 * the BACKEND2_GSON Gson and an unqualified manager, into EmilyWebImpl.
 */
package com.privovio.backend2.emilystock.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.emilystock.service.EmilyService
import com.privovio.backend2.emilystock.service.EmilyWeb
import com.privovio.backend2.emilystock.service.EmilyWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val emilyStockServiceModule = module {
    single<EmilyService> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(EmilyService::class.java)
    }

    // single keeps one instance per Koin container, so every consumer shares this web object.
    single<EmilyWeb> {
        EmilyWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
