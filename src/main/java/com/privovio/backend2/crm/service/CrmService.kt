/*
 * Retrofit API for the CRM live-chat endpoint, with the full URL and Authorization header supplied
 * by the caller on each call.
 */
package com.privovio.backend2.crm.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatRequestBody
import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

internal interface CrmService {

    @RecordApi
    @POST
    suspend fun createLiveChat(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: CreateLiveChatRequestBody,
    ): Response<CreateLiveChatResponseBody>

}
