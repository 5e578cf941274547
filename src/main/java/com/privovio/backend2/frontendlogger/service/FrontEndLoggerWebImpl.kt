/*
 * Sends a single log entry to the front-end logger endpoint on the IO dispatcher. The content map
 * is posted through FrontEndLoggerService with a bearer header made from the manager's access
 * token, and the response goes to handleNoContent with the injected Gson. Any exception thrown by
 * the request or by handleNoContent comes back as a failed Result and does not propagate.
 */
package com.privovio.backend2.frontendlogger.service

import com.google.gson.Gson
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Implementation of [FrontEndLoggerWeb] for network request: a response that is not 2xx fails with
 * the error its body carries.
 */
internal class FrontEndLoggerWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: FrontEndLoggerService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : FrontEndLoggerWeb {

    /**
     * withContext(dispatcher.io()) lets callers invoke this from any dispatcher, including the
     * main one.
     */
    override suspend fun log(content: Map<String, Any?>, domain: String, url: String): Result<Unit> =
        withContext(dispatcher.io()) {
            runCatching {
                // The token is read at each call, so after the manager stores a new token, later
                // logs use it.
                service.log(url, manager.accessToken.createAuthorizationBearer(), content)
                    .handleNoContent(gson)
            }
        }
}
