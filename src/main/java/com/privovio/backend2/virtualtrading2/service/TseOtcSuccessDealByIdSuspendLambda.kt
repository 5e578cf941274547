/*
 * Runs one authenticated success-deal-by-id request as a suspendable call that returns a Result
 * rather than throwing. The query and URL are fixed at construction, and the shared web
 * implementation supplies the service, the token and the Gson instance.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getsuccessdealbyid.GetSuccessDealByIdRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getsuccessdealbyid.GetSuccessDealByIdResponseBody

internal class TseOtcSuccessDealByIdSuspendLambda(
    private val query: String,
    private val impl: VirtualTrading2WebImpl,
    private val url: String
) {

    suspend operator fun invoke(): Result<GetSuccessDealByIdResponseBody> =
        try {
            val body = GetSuccessDealByIdRequestBody(query = query)
            // The access token is read on each invoke, so a token replaced after construction is
            // still picked up.
            val result: GetSuccessDealByIdResponseBody =
                impl.service.getTseOtcSuccessDealById(
                    url = url,
                    authorization = impl.globalBackend2Manager.accessToken.createAuthorizationBearer(),
                    body = body
                ).checkResponseBody(impl.gson)
            Result.success(result)
        } catch (error: Throwable) {
            Result.failure(error)
        }
}
