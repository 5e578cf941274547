/*
 * Fetches the today-all-delegate response for a fixed query and URL and wraps it in a Result. Any
 * Throwable raised while building the body, calling the service or checking the reply with
 * impl.gson is caught and returned as a failure.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gettodayalldelegate.GetTodayAllDelegateRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gettodayalldelegate.GetTodayAllDelegateResponseBody

internal class TseOtcTodayAllDelegateSuspendLambda(
    private val query: String,
    private val impl: VirtualTrading2WebImpl,
    private val url: String
) {

    suspend operator fun invoke(): Result<GetTodayAllDelegateResponseBody> =
        try {
            val body = GetTodayAllDelegateRequestBody(query = query)
            // The bearer header uses the token current at call time, so repeated invokes may send
            // different tokens.
            val result: GetTodayAllDelegateResponseBody =
                impl.service.getTseOtcTodayAllDelegate(
                    url = url,
                    authorization = impl.globalBackend2Manager.accessToken.createAuthorizationBearer(),
                    body = body
                ).checkResponseBody(impl.gson)
            Result.success(result)
        } catch (error: Throwable) {
            Result.failure(error)
        }
}
