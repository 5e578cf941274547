/*
 * Requests the history of all delegates: execute packs query into a
 * GetHistoryAllDelegateRequestBody and sends it to url through impl.service, taking the service,
 * token and gson from the shared impl.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gethistoryalldelegate.GetHistoryAllDelegateRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gethistoryalldelegate.GetHistoryAllDelegateResponseBody

internal class GetTseOtcHistoryAllDelegateSuspendLambda(
    private val query: String,
    private val impl: VirtualTrading2WebImpl,
    private val url: String
) {

    suspend fun execute(): Result<GetHistoryAllDelegateResponseBody> {
        // No exception escapes execute: errors from reading the token, sending the request or
        // checking the reply all come back as a failed Result.
        return runCatching {
            val body = GetHistoryAllDelegateRequestBody(query)
            impl.service.getTseOtcHistoryAllDelegate(
                url,
                impl.globalBackend2Manager.accessToken.createAuthorizationBearer(),
                body
            ).checkResponseBody(impl.gson)
        }
    }
}
