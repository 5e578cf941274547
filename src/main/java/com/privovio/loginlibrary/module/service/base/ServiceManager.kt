package com.privovio.loginlibrary.module.service.base

/**
 * Keeps the background services it started, to cancel them together.
 */
interface ServiceManager {
    val serviceCollection: MutableList<GetServiceContract<*, *>>
    fun addService(service: GetServiceContract<*, *>)
    fun cancelServices()
}
