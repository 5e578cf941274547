/*
 * Runs one getAllAccount request through impl.service, sending query as the request body to url,
 * and hands back the checked response wrapped in a Result.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getallaccount.GetAllAccountRequestBody
import com.privovio.backend2.virtualtrading2.service.api.getallaccount.GetAllAccountResponseBody

internal class GetAllAccountSuspendLambda(
    private val query: String,
    private val impl: VirtualTrading2WebImpl,
    private val url: String
) {

    suspend fun execute(): Result<GetAllAccountResponseBody> {
        // Exceptions thrown while building, sending or checking are caught here and returned as a
        // failed Result rather than thrown to the caller.
        return runCatching {
            val body = GetAllAccountRequestBody(query)
            impl.service.getAllAccount(
                url,
                impl.globalBackend2Manager.accessToken.createAuthorizationBearer(),
                body
            ).checkResponseBody(impl.gson)
        }
    }
}
