/*
 * Registers Koin singletons for client configuration: a Retrofit-generated
 * ClientConfigurationService, and ClientConfigurationWebImpl bound as ClientConfigurationWeb,
 * which takes that service, a manager from the graph and the BACKEND2_GSON parser.
 */
package com.privovio.backend2.clientconfiguration.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.clientconfiguration.service.ClientConfigurationService
import com.privovio.backend2.clientconfiguration.service.ClientConfigurationWeb
import com.privovio.backend2.clientconfiguration.service.ClientConfigurationWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

val clientConfigurationModule = module {
    // The service is created from the Retrofit instance qualified by BACKEND2_RETROFIT_V2, so it
    // uses that instance's converters and call adapters.
    single<ClientConfigurationService> { get<Retrofit>(BACKEND2_RETROFIT_V2).create<ClientConfigurationService>() }
    single<ClientConfigurationWeb> {
        ClientConfigurationWebImpl(
            manager = get(),
            service = get(),
            jsonParser = get(BACKEND2_GSON)
        )
    }
}
