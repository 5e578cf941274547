/*
 * Sends one getTseOtcAllInventory request: execute wraps query in a GetAllInventoryRequestBody,
 * posts it to url via impl.service and passes the reply through checkResponseBody with impl.gson.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getinventory.GetAllInventoryRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getinventory.GetAllInventoryResponseBody

internal class GetTseOtcAllInventorySuspendLambda(
    private val query: String,
    private val impl: VirtualTrading2WebImpl,
    private val url: String
) {

    suspend fun execute(): Result<GetAllInventoryResponseBody> {
        return runCatching {
            val body = GetAllInventoryRequestBody(query)
            // The access token is read from impl.globalBackend2Manager each time execute runs, not
            // when this object is built.
            impl.service.getTseOtcAllInventory(
                url,
                impl.globalBackend2Manager.accessToken.createAuthorizationBearer(),
                body
            ).checkResponseBody(impl.gson)
        }
    }
}
