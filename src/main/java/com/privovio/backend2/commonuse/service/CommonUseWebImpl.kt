/*
 * Sends a query string to the server: it wraps the string in QueryParam, adds a bearer read from
 * the manager at call time, and returns the JsonObject or the caught exception as a Result.
 */
package com.privovio.backend2.commonuse.service

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.commonuse.service.api.query.QueryParam
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Implementation of [CommonUseWeb] for network request: a response that is not 2xx fails with the
 * error its body carries.
 */
internal class CommonUseWebImpl(
    override val globalBackend2Manager: GlobalBackend2Manager,
    private val commonUseService: CommonUseService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : CommonUseWeb {

    /**
     * url normally comes from the CommonUseWeb default, so a domain of "D/" gives
     * "D/CommonUse/graphql".
     */
    override suspend fun query(query: String, domain: String, url: String): Result<JsonObject> =
        withContext(dispatcher.io()) {
            // runCatching sits inside withContext, so failures from the call or from
            // checkResponseBody come back as Result.failure after the work has run on the io
            // dispatcher.
            runCatching {
                commonUseService.query(
                    url = url,
                    authorization = globalBackend2Manager.accessToken.createAuthorizationBearer(),
                    body = QueryParam(query = query)
                ).checkResponseBody(gson)
            }
        }
}
