/*
 * Retrofit interface for the fund-id table query that DataWebImpl calls.
 */
package com.privovio.backend2.data.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.data.service.api.FundIdWithError
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface DataService {

    /**
     * fundId and params go out as query parameters on the caller's URL; Retrofit URL-encodes
     * params without parsing it.
     */
    @RecordApi
    @GET
    suspend fun getFundIdData(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("fundId") fundId: Int,
        @Query("params") params: String
    ): Response<FundIdWithError>
}
