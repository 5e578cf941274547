/*
 * Builds a create-account request from accountInvestType and cardSn and posts it to the
 * caller-supplied url with a bearer header, returning the checked response as a Result.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.createaccount.CreateAccountRequestBody
import com.privovio.backend2.virtualtrading2.service.api.createaccount.CreateAccountResponseBody

internal suspend fun VirtualTrading2WebImpl.createAccount(
    accountInvestType: Int,
    cardSn: Long,
    url: String
): Result<CreateAccountResponseBody> {
    return runCatching {
        val requestBody =
            CreateAccountRequestBody(accountInvestType = accountInvestType, cardSn = cardSn)
        // The access token is read from the shared manager at call time, so each request uses
        // whichever token the manager holds then.
        service.createAccount(
            url = url,
            authorizationBearer = globalBackend2Manager.accessToken.createAuthorizationBearer(),
            body = requestBody
        ).checkResponseBody(gson = gson)
    }
}
