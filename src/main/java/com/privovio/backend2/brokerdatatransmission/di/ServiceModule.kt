/*
 * Registers Koin singletons for the broker data transmission Retrofit service and for
 * BrokerDataTransmissionWeb, which is built from that service, a manager and the BACKEND2_GSON
 * Gson.
 */
package com.privovio.backend2.brokerdatatransmission.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.brokerdatatransmission.service.BrokerDataTransmissionService
import com.privovio.backend2.brokerdatatransmission.service.BrokerDataTransmissionWeb
import com.privovio.backend2.brokerdatatransmission.service.BrokerDataTransmissionWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val brokerDataTransmissionServiceModule = module {
    single {
        get<Retrofit>(
            qualifier = BACKEND2_RETROFIT_V2
        ).create(BrokerDataTransmissionService::class.java)
    }
    // Declared as the interface type so lookups of BrokerDataTransmissionWeb resolve here; service
    // = get() takes the Retrofit proxy registered above.
    single<BrokerDataTransmissionWeb> {
        BrokerDataTransmissionWebImpl(
            manager = get(),
            service = get(),
            gson = get(
                qualifier = BACKEND2_GSON
            )
        )
    }
}
