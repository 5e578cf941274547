package com.privovio.backend2.ocean.di

import org.koin.dsl.module

/**
 * The ocean service and web, declared by [OceanServiceModuleConfig].
 */
val oceanServiceModule = module {
    OceanServiceModuleConfig(this)
}
