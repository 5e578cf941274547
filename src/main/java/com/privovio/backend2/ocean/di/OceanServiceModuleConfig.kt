/*
 * Registers OceanService and OceanWeb as Koin singletons, each built once by its definition object
 * on first lookup and then shared.
 */
package com.privovio.backend2.ocean.di

import com.privovio.backend2.ocean.service.OceanService
import com.privovio.backend2.ocean.service.OceanWeb
import org.koin.core.module.Module

internal object OceanServiceModuleConfig : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<OceanService> { OceanServiceDefinition(this, it) }
        module.single<OceanWeb> { OceanWebDefinition(this, it) }
    }
}
