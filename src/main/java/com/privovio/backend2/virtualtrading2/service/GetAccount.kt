/*
 * Fetches account data for a query string by posting it to the given url with a bearer header;
 * failures at any step, including the response check, surface as a failed Result.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getaccount.GetAccountRequestBody
import com.privovio.backend2.virtualtrading2.service.api.getaccount.GetAccountResponseBody

internal suspend fun VirtualTrading2WebImpl.getAccount(
    query: String,
    url: String
): Result<GetAccountResponseBody> {
    // runCatching also catches coroutine cancellation, so it reaches the caller as a failure
    // rather than being rethrown.
    return runCatching {
        val requestBody = GetAccountRequestBody(query)
        service.getAccount(
            url = url,
            authorizationBearer = globalBackend2Manager.accessToken.createAuthorizationBearer(),
            body = requestBody
        ).checkResponseBody(gson = gson)
    }
}
