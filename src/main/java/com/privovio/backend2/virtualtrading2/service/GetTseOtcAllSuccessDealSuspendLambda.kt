/*
 * Fetches all successful deals in one call: query becomes a GetAllSuccessDealRequestBody,
 * impl.service sends it to url along with an authorization argument built from the access token,
 * and the checked reply is returned.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getallsuccessdeal.GetAllSuccessDealRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getallsuccessdeal.GetAllSuccessDealResponseBody

internal class GetTseOtcAllSuccessDealSuspendLambda(
    private val query: String,
    private val impl: VirtualTrading2WebImpl,
    private val url: String
) {

    suspend fun execute(): Result<GetAllSuccessDealResponseBody> {
        // runCatching turns any exception from the request or from checkResponseBody into a failed
        // Result, so callers inspect the Result instead of catching.
        return runCatching {
            val body = GetAllSuccessDealRequestBody(query)
            impl.service.getTseOtcAllSuccessDeal(
                url,
                impl.globalBackend2Manager.accessToken.createAuthorizationBearer(),
                body
            ).checkResponseBody(impl.gson)
        }
    }
}
