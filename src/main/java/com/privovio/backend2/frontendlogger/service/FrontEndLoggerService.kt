/*
 * Declares one Retrofit POST that sends a map body with an Authorization header to a URL the
 * caller supplies.
 */
package com.privovio.backend2.frontendlogger.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface FrontEndLoggerService {

    @RecordApi
    @POST
    suspend fun log(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Unit>
}
