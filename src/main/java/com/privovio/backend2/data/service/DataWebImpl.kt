/*
 * Serves fund-id tables by calling DataService on the IO dispatcher and wrapping the outcome in a
 * Result. The manager's access token is read when each request is made, so a new token applies to
 * the next call without rebuilding this object.
 */
package com.privovio.backend2.data.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.data.extension.checkApiError
import com.privovio.backend2.data.service.api.FundIdData
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Implementation of [DataWeb] for network request: a body whose state is an error fails with
 * ServerException.
 */
internal class DataWebImpl(
    override val globalBackend2Manager: GlobalBackend2Manager,
    private val dataService: DataService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : DataWeb {

    override suspend fun getFundIdData(
        fundId: Int,
        params: String,
        domain: String,
        url: String
    ): Result<FundIdData> = withContext(dispatcher.io()) {
        // runCatching turns any throwable from the request or the checks below into Result.failure
        // instead of letting it escape.
        runCatching {
            // checkIsSuccessful, requireBody, checkIWithError and checkApiError run in that order;
            // the first one that throws stops the chain before toRealResponse.
            dataService.getFundIdData(
                url = url,
                authorization = globalBackend2Manager.accessToken.createAuthorizationBearer(),
                fundId = fundId,
                params = params
            ).checkIsSuccessful()
                .requireBody()
                .checkIWithError()
                .checkApiError()
                .toRealResponse()
        }
    }
}
