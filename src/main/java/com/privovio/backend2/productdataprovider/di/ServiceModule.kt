/*
 * Koin module wiring the product data provider. It registers the Retrofit-generated
 * ProductDataProviderService and a ProductDataProviderWebImpl that uses that service, the Gson
 * qualified as BACKEND2_GSON and an unqualified manager. Each single is created once per Koin
 * container.
 */
package com.privovio.backend2.productdataprovider.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.productdataprovider.service.ProductDataProviderService
import com.privovio.backend2.productdataprovider.service.ProductDataProviderWeb
import com.privovio.backend2.productdataprovider.service.ProductDataProviderWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val productDataProviderServiceModule = module {
    single<ProductDataProviderService> {
        // Uses the Retrofit instance qualified as BACKEND2_RETROFIT_V2; without that qualifier,
        // Koin would look for an unqualified Retrofit instead.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(ProductDataProviderService::class.java)
    }

    single<ProductDataProviderWeb> {
        // The named arguments must match the constructor's parameter names; service = get()
        // resolves to the singleton declared above.
        ProductDataProviderWebImpl(
            manager = get(),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
