/*
 * Creates a live chat on the IO dispatcher. It builds the body from isPro, adds a bearer header
 * from the manager's access token, posts to the given URL and validates the reply with
 * checkResponseBody. Any exception thrown along the way becomes a failure Result.
 */
package com.privovio.backend2.crm.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatRequestBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class CrmWebImpl(
    override val manager: GlobalBackend2Manager,
    private val gson: Gson,
    private val service: CrmService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider,
) : CrmWeb {

    override suspend fun createLiveChat(
        isPro: Boolean,
        domain: String,
        url: String,
    ): Result<String> = withContext(dispatcher.io()) {
        runCatching {
            val body = CreateLiveChatRequestBody(isPro)
            // The access token is read on each call.
            val authorization = createAuthorizationBearer(manager.accessToken)
            val response = service.createLiveChat(
                url = url,
                authorization = authorization,
                requestBody = body,
            ).checkResponseBody(gson)
            // A missing liveChatUrl still counts as success and returns an empty string.
            response.liveChatUrl ?: ""
        }
    }
}
