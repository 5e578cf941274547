/*
 * Looks up a delegate by id with one service call: query is the only input, wrapped in a
 * GetDelegateByIdRequestBody and sent to url, and the reply comes back as a Result.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getdelegatebyid.GetDelegateByIdRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getdelegatebyid.GetDelegateByIdResponseBody

internal class GetTseOtcDelegateByIdSuspendLambda(
    private val query: String,
    private val impl: VirtualTrading2WebImpl,
    private val url: String
) {

    /**
     * On success the Result holds whatever checkResponseBody returns; on failure it holds the
     * exception thrown by the call or by the check.
     */
    suspend fun execute(): Result<GetDelegateByIdResponseBody> {
        return runCatching {
            val body = GetDelegateByIdRequestBody(query)
            impl.service.getTseOtcDelegateById(
                url,
                impl.globalBackend2Manager.accessToken.createAuthorizationBearer(),
                body
            ).checkResponseBody(impl.gson)
        }
    }
}
