package com.privovio.loginlibrary.module.service.base

/**
 * A request run in the background that reports its [Result] to its result event.
 */
interface GetServiceContract<P, R> {
    fun setResultEvent(resultEvent: (Result<R>) -> Unit)
    fun startGetServiceBackgroundThread(param: P, serviceManager: ServiceManager)
    fun cancelService()
}
