/*
 * Creates a TseOtc delegate by packing nine fields into a request body and sending it with a
 * bearer header to the given url. The checked response, or any exception thrown along the way,
 * comes back as a Result.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.createdelegate.CreateDelegateRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.createdelegate.CreateDelegateResponseBody

internal suspend fun VirtualTrading2WebImpl.createTseOtcDelegate(
    accountId: Long,
    buySellType: Int,
    commodityId: String,
    subsistingType: Int,
    groupId: Long,
    delegatePrice: String,
    delegateVolume: String,
    marketUnit: Int,
    transactionType: Int,
    url: String
): Result<CreateDelegateResponseBody> {
    return runCatching {
        // Arguments are passed by position, so their order here must match the constructor's
        // parameter order. Price and volume are passed on unchanged as strings.
        val requestBody = CreateDelegateRequestBody(
            accountId,
            buySellType,
            commodityId,
            subsistingType,
            groupId,
            delegatePrice,
            delegateVolume,
            marketUnit,
            transactionType
        )
        service.createTseOtcDelegate(
            url = url,
            authorizationBearer = globalBackend2Manager.accessToken.createAuthorizationBearer(),
            body = requestBody
        ).checkResponseBody(gson = gson)
    }
}
