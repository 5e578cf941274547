/*
 * Registers two Koin singletons, each built once on first request: a PortalService proxy that
 * Retrofit creates from the instance qualified BACKEND2_RETROFIT_V2, and a PortalWeb backed by
 * PortalWebImpl.
 */
package com.privovio.backend2.portal.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.portal.service.PortalService
import com.privovio.backend2.portal.service.PortalWeb
import com.privovio.backend2.portal.service.PortalWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val portalServiceModule = module {
    single<PortalService> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(PortalService::class.java)
    }

    // The unqualified get() for service resolves to the PortalService single above, while gson
    // needs the BACKEND2_GSON qualifier.
    single<PortalWeb> {
        PortalWebImpl(
            manager = get(),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
