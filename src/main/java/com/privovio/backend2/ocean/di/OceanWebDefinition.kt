package com.privovio.backend2.ocean.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.OceanWebImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OceanWebDefinition : (Scope, ParametersHolder) -> OceanWeb {
    /**
     * Each unqualified get() resolves by the type of the constructor parameter it fills; only the
     * Gson needs the BACKEND2_GSON qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OceanWeb {
        // Manager, service and the backend Gson; the remaining constructor argument keeps its default
        return OceanWebImpl(
            scope.get(),
            scope.get(),
            scope.get(BACKEND2_GSON)
        )
    }
}
