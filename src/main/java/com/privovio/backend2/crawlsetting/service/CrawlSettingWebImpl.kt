/*
 * Runs the two status calls of CrawlSettingService on the IO dispatcher and returns each outcome
 * as a Result. The user info key goes into a request body, and the manager's current access token
 * is sent as the bearer authorization. Any throwable from the call or from checkResponseBody comes
 * back as Result.failure instead of being thrown.
 */
package com.privovio.backend2.crawlsetting.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.crawlsetting.service.api.getcathaycastatus.GetCathayCaStatusRequestBody
import com.privovio.backend2.crawlsetting.service.api.gettaishincastatus.GetTaishinCaStatusRequestBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * dispatcherProvider defaults to DefaultDispatcherProvider, and passing another one changes where
 * both calls run.
 */
class CrawlSettingWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: CrawlSettingService,
    private val gson: Gson,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider
) : CrawlSettingWeb {

    override suspend fun getCathayCaStatus(userInfoKey: String, domain: String, url: String): Result<String> {
        return withContext(dispatcherProvider.io()) {
            try {
                // run makes the request body the receiver, so it is passed on as this.
                GetCathayCaStatusRequestBody(userInfoKey).run {
                    service.getCathayCaStatus(
                        url = url,
                        authorization = manager.accessToken.createAuthorizationBearer(),
                        body = this
                    ).run {
                        // Inside the inner run the service response is the receiver, so
                        // checkResponseBody reads that response with gson.
                        val data = checkResponseBody(gson)
                        Result.success(data)
                    }
                }
            }
            catch (error: Throwable) {
                // The caller gets the error as a value and must check the Result.
                Result.failure(error)
            }
        }
    }

    /**
     * Follows the same flow as getCathayCaStatus, using the Taishin request body and service call.
     */
    override suspend fun getTaishinCaStatus(userInfoKey: String, domain: String, url: String): Result<String> {
        return withContext(dispatcherProvider.io()) {
            try {
                GetTaishinCaStatusRequestBody(userInfoKey).run {
                    service.getTaishinCaStatus(
                        url = url,
                        authorization = manager.accessToken.createAuthorizationBearer(),
                        body = this
                    ).run {
                        val data = checkResponseBody(gson)
                        Result.success(data)
                    }
                }
            }
            catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }
}
