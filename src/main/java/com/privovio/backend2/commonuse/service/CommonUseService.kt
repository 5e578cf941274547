/*
 * Retrofit interface with one call: a POST to the given url with the bearer header, the QueryParam
 * sent through the converter as the request body, and the reply kept as a raw JsonObject.
 */
package com.privovio.backend2.commonuse.service

import com.google.gson.JsonObject
import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.commonuse.service.api.query.QueryParam
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CommonUseService {

    @RecordApi
    @POST
    suspend fun query(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: QueryParam
    ): Response<JsonObject>
}
