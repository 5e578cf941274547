/*
 * Declares the Retrofit calls of the virtual trading web api. Every call takes its full endpoint
 * as [url] and the Authorization header value as given. Each returns a Retrofit Response, so HTTP
 * error statuses reach the caller without a decoded body.
 */
package com.privovio.backend2.vtwebapi.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.vtwebapi.service.api.createaccount.CreateAccountRequestBody
import com.privovio.backend2.vtwebapi.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.vtwebapi.service.api.getattendgroup.GetAttendGroupResponseBody
import com.privovio.backend2.vtwebapi.service.api.getcardinstancesns.GetCardInstanceSnsResponseBody
import com.privovio.backend2.vtwebapi.service.api.getstockinventorylist.GetStockInventoryListResponseBody
import com.privovio.backend2.vtwebapi.service.api.purchaseproductcard.PurchaseProductCardRequestBody
import com.privovio.backend2.vtwebapi.service.api.purchaseproductcard.PurchaseProductCardResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The virtual trading web api: JSON, every call with the bearer.
 */
interface VirtualTradeService {

    /**
     * Query parameters left null are left out of the url, so the server applies its own defaults.
     */
    @RecordApi
    @GET
    suspend fun getAccount(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("destMemberPk") destMemberPk: Long?,
        @Query("skipCount") skipCount: Int?,
        @Query("fetchSize") fetchSize: Int?,
        @Query("needGroupAccount") needGroupAccount: Boolean?,
        @Query("needExtendInfo") needExtendInfo: Boolean?
    ): Response<List<GetAccountResponseBody>>

    /**
     * Answers with the created account, in the same shape that getAccount lists.
     */
    @RecordApi
    @POST
    suspend fun createAccount(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: CreateAccountRequestBody
    ): Response<GetAccountResponseBody>

    /**
     * [productUsage] carries a UsageType.typeNum, for example 1 for CreateAccount.
     */
    @RecordApi
    @GET
    suspend fun getCardInstanceSns(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("productSn") productSn: Long,
        @Query("productUsage") productUsage: Int
    ): Response<GetCardInstanceSnsResponseBody>

    /**
     * Buys a product card; unlike the GET calls, its inputs travel in the JSON body.
     */
    @RecordApi
    @POST
    suspend fun purchaseProductCard(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: PurchaseProductCardRequestBody
    ): Response<PurchaseProductCardResponseBody>

    /**
     * [fetchIndex] and [fetchSize] page the group list; a null leaves either out of the query.
     */
    @RecordApi
    @GET
    suspend fun getAttendGroup(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("fetchIndex") fetchIndex: Int?,
        @Query("fetchSize") fetchSize: Int?
    ): Response<List<GetAttendGroupResponseBody>>

    /**
     * Takes no query parameters; the account id must already be in [url].
     */
    @RecordApi
    @GET
    suspend fun getStockInventoryList(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<List<GetStockInventoryListResponseBody>>
}
