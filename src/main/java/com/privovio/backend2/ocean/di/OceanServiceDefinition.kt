/*
 * Builds the OceanService API client: the Retrofit instance registered under the
 * BACKEND2_RETROFIT_V2 qualifier generates the implementation of the interface, and Koin supplies
 * the scope.
 */
package com.privovio.backend2.ocean.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.ocean.service.OceanService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OceanServiceDefinition : (Scope, ParametersHolder) -> OceanService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OceanService {
        return scope.get<Retrofit>(BACKEND2_RETROFIT_V2).create(OceanService::class.java)
    }
}
