/*
 * Removes a delegate identified by its account, group and delegate ids, sending the request with
 * the current token as bearer and returning the checked response or any exception inside a Result.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.deletedelagate.DeleteDelegateRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.deletedelagate.DeleteDelegateResponseBody

internal suspend fun VirtualTrading2WebImpl.deleteTseOtcDelegate(
    accountId: Long,
    groupId: Long,
    delegateId: Long,
    url: String
): Result<DeleteDelegateResponseBody> {
    return runCatching {
        // The three Long ids are positional, so swapping any of them here would still compile but
        // would send the wrong ids.
        val requestBody = DeleteDelegateRequestBody(
            accountId,
            groupId,
            delegateId
        )
        service.deleteTseOtcDelegate(
            url = url,
            authorizationBearer = globalBackend2Manager.accessToken.createAuthorizationBearer(),
            body = requestBody
        ).checkResponseBody(gson = gson)
    }
}
