/*
 * Retrofit calls for notification counts and push tokens; @Url takes an absolute URL that replaces
 * the Retrofit base URL.
 */
package com.privovio.backend2.notification.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.notification.service.api.updatecount.UpdateCountRequestBody
import com.privovio.backend2.notification.service.api.updatepushtoken.UpdatePushTokenRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface NotificationService {

    /**
     * Returns the raw Response, so a non-2xx status is a value rather than an exception; with
     * Void, no body is decoded.
     */
    @RecordApi
    @POST
    suspend fun updateCount(
        @Url url: String,
        @Body body: UpdateCountRequestBody
    ): Response<Void>

    /**
     * When authorization is null, Retrofit leaves the header out, and that is how guest tokens are
     * sent.
     */
    @RecordApi
    @POST
    suspend fun updatePushToken(
        @Url url: String,
        @Header("Authorization") authorization: String?,
        @Body body: UpdatePushTokenRequestBody
    ): Response<Void>
}
