/*
 * Retrofit interface for custom groups stored as documents and for stock search; each call goes to
 * a caller-built URL with an Authorization header. Search replies are lists whose entries may be
 * null. The PUT and DELETE replies are Response<Unit>, so their outcome is read from the status
 * code alone.
 */
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.customgroup2.service.api.createcustomgroup.CreateCustomGroupResponseBody
import com.privovio.backend2.customgroup2.service.api.data.Document
import com.privovio.backend2.customgroup2.service.api.data.RawStock
import com.privovio.backend2.customgroup2.service.api.data.UserConfigurationDocument
import com.privovio.backend2.customgroup2.service.api.getcustomgroup.Documents
import com.privovio.backend2.customgroup2.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype.SearchStocksByMarketTypeRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The custom-group documents (JSON, REST) and the stock search; every call carries the bearer.
 */
interface CustomGroup2Service {

    /**
     * language goes out as the Accept-Language header on this call only; keyword is the only body
     * field.
     */
    @RecordApi
    @POST
    suspend fun searchStocks(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") language: String,
        @Body body: SearchStocksRequestBody
    ): Response<List<RawStock?>>

    /**
     * Sends the keyword together with each market type and its subtype codes as marketTypes.
     */
    @RecordApi
    @POST
    suspend fun searchStocksByMarketType(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") language: String,
        @Body body: SearchStocksByMarketTypeRequestBody
    ): Response<List<RawStock?>>

    /**
     * query is sent as the query parameter, URL-encoded by Retrofit; the documents list in the
     * reply may be null.
     */
    @RecordApi
    @GET
    suspend fun getCustomGroup(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("query") query: String
    ): Response<Documents>

    /**
     * Reads one document; only the URL says which one.
     */
    @RecordApi
    @GET
    suspend fun getCustomGroupBy(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<Document>

    /**
     * Posts a whole Document and decodes the reply into CreateCustomGroupResponseBody.
     */
    @RecordApi
    @POST
    suspend fun createCustomGroup(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: Document
    ): Response<CreateCustomGroupResponseBody>

    /**
     * Sends the full Document; the Unit reply body is discarded.
     */
    @RecordApi
    @PUT
    suspend fun updateCustomGroup(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: Document
    ): Response<Unit>

    @RecordApi
    @DELETE
    suspend fun deleteCustomGroup(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<Unit>

    /**
     * Reads the documentOrders map that updateUserConfiguration writes back.
     */
    @RecordApi
    @GET
    suspend fun getUserConfiguration(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<UserConfigurationDocument>

    @RecordApi
    @PUT
    suspend fun updateUserConfiguration(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: UserConfigurationDocument
    ): Response<Unit>
}
