/*
 * Koin module that wires the CRM layer. Retrofit builds CrmService from the named
 * BACKEND2_RETROFIT_V2 instance. CrmWebImpl then receives that service, the global manager and the
 * named BACKEND2_GSON instance, and each is held as a single shared instance.
 */
package com.privovio.backend2.crm.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.crm.service.CrmService
import com.privovio.backend2.crm.service.CrmWeb
import com.privovio.backend2.crm.service.CrmWebImpl
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

val crmServiceModule = module {
    single<CrmService> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(CrmService::class.java)
    }
    single<CrmWeb> {
        // The dispatcher is not passed here, so it falls back to DefaultDispatcherProvider.
        CrmWebImpl(
            manager = get<GlobalBackend2Manager>(),
            gson = get<Gson>(BACKEND2_GSON),
            service = get()
        )
    }
}
