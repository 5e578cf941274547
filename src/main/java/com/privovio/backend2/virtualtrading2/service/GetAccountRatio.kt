/*
 * Follows the same request flow as the account lookup, but the query goes into a ratio request
 * body and the ratio response is returned, wrapped in a Result.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getaccountratio.GetAccountRatioRequestBody
import com.privovio.backend2.virtualtrading2.service.api.getaccountratio.GetAccountRatioResponseBody

internal suspend fun VirtualTrading2WebImpl.getAccountRatio(
    query: String,
    url: String
): Result<GetAccountRatioResponseBody> {
    return runCatching {
        val requestBody = GetAccountRatioRequestBody(query)
        // The token is taken from the shared manager on each call and is not cached in this
        // function.
        service.getAccountRatio(
            url = url,
            authorizationBearer = globalBackend2Manager.accessToken.createAuthorizationBearer(),
            body = requestBody
        ).checkResponseBody(gson = gson)
    }
}
