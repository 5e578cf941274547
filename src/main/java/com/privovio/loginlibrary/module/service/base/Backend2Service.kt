package com.privovio.loginlibrary.module.service.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * A backend2 call ([request]) run on the IO dispatcher; the result event gets its result on the
 * main thread unless the service was cancelled.
 */
abstract class Backend2Service : GetServiceContract<Unit, Unit>, KoinComponent {
    private var resultEvent: ((Result<Unit>) -> Unit)? = null
    private var job: Job? = null

    abstract suspend fun request(param: Unit): Result<Unit>

    override fun setResultEvent(resultEvent: (Result<Unit>) -> Unit) {
        this.resultEvent = resultEvent
    }

    override fun startGetServiceBackgroundThread(param: Unit, serviceManager: ServiceManager) {
        serviceManager.addService(this)
        job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) { runCatching { request(param) }.getOrElse { Result.failure(it) } }
            resultEvent?.invoke(result)
        }
    }

    override fun cancelService() {
        job?.cancel()
        resultEvent = null
    }
}
