/*
 * Retrofit interface for two certificate-status lookups, each a POST to a caller-supplied URL with
 * an Authorization header and a typed JSON body.
 */
package com.privovio.backend2.crawlsetting.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.crawlsetting.service.api.getcathaycastatus.GetCathayCaStatusRequestBody
import com.privovio.backend2.crawlsetting.service.api.gettaishincastatus.GetTaishinCaStatusRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Each answers the certificate's status as a JSON string.
 */
interface CrawlSettingService {

    @RecordApi
    @POST
    suspend fun getCathayCaStatus(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetCathayCaStatusRequestBody
    ): Response<String>

    /**
     * This has the same shape as getCathayCaStatus and differs only in the request body type.
     */
    @RecordApi
    @POST
    suspend fun getTaishinCaStatus(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetTaishinCaStatusRequestBody
    ): Response<String>
}
