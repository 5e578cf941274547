/*
 * Declares the Retrofit calls of the virtualtrading2 backend: twelve suspend POSTs, each tagged
 * @RecordApi, each taking its endpoint as a full [url], an Authorization header value and a
 * Gson-serialized body. The caller chooses the endpoint per call, and an absolute url replaces the
 * Retrofit base URL. Each returns a Retrofit Response, so an HTTP error status arrives as a
 * Response with isSuccessful false and a null body instead of an exception. Network and conversion
 * failures still throw from the suspend call.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.virtualtrading2.service.api.createaccount.CreateAccountRequestBody
import com.privovio.backend2.virtualtrading2.service.api.createaccount.CreateAccountResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getaccount.GetAccountRequestBody
import com.privovio.backend2.virtualtrading2.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getaccountratio.GetAccountRatioRequestBody
import com.privovio.backend2.virtualtrading2.service.api.getaccountratio.GetAccountRatioResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getallaccount.GetAllAccountRequestBody
import com.privovio.backend2.virtualtrading2.service.api.getallaccount.GetAllAccountResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.createdelegate.CreateDelegateRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.createdelegate.CreateDelegateResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.deletedelagate.DeleteDelegateRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.deletedelagate.DeleteDelegateResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getallsuccessdeal.GetAllSuccessDealRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getallsuccessdeal.GetAllSuccessDealResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getdelegatebyid.GetDelegateByIdRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getdelegatebyid.GetDelegateByIdResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gethistoryalldelegate.GetHistoryAllDelegateRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gethistoryalldelegate.GetHistoryAllDelegateResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getinventory.GetAllInventoryRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getinventory.GetAllInventoryResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getsuccessdealbyid.GetSuccessDealByIdRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getsuccessdealbyid.GetSuccessDealByIdResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gettodayalldelegate.GetTodayAllDelegateRequestBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gettodayalldelegate.GetTodayAllDelegateResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * JSON posts: the account and trading commands, and the GraphQL queries ({"query": ...}).
 */
interface VirtualTrading2Service {

    /**
     * The header value is sent exactly as given, so any scheme prefix such as Bearer must already
     * be part of [authorizationBearer]. CreateAccountResponseBody declares no properties, so the
     * caller learns the outcome from the status.
     */
    @RecordApi
    @POST
    suspend fun createAccount(
        @Url url: String,
        @Header("Authorization") authorizationBearer: String,
        @Body body: CreateAccountRequestBody
    ): Response<CreateAccountResponseBody>

    /**
     * The body carries only a GraphQL query string, so the query text decides which account fields
     * come back, not this signature.
     */
    @RecordApi
    @POST
    suspend fun getAccount(
        @Url url: String,
        @Header("Authorization") authorizationBearer: String,
        @Body body: GetAccountRequestBody
    ): Response<GetAccountResponseBody>

    /**
     * Same GraphQL shape as getAccount; the query text names the ratio figures asked for.
     */
    @RecordApi
    @POST
    suspend fun getAccountRatio(
        @Url url: String,
        @Header("Authorization") authorizationBearer: String,
        @Body body: GetAccountRatioRequestBody
    ): Response<GetAccountRatioResponseBody>

    /**
     * Same GraphQL shape; the query text selects which accounts and fields the server lists.
     */
    @RecordApi
    @POST
    suspend fun getAllAccount(
        @Url url: String,
        @Header("Authorization") authorizationBearer: String,
        @Body body: GetAllAccountRequestBody
    ): Response<GetAllAccountResponseBody>

    /**
     * Places an order. The body names account, group and commodity, with price and volume sent as
     * strings.
     */
    @RecordApi
    @POST
    suspend fun createTseOtcDelegate(
        @Url url: String,
        @Header("Authorization") authorizationBearer: String,
        @Body body: CreateDelegateRequestBody
    ): Response<CreateDelegateResponseBody>

    /**
     * Cancels an order named by the account, group and delegate id that the body carries together.
     */
    @RecordApi
    @POST
    suspend fun deleteTseOtcDelegate(
        @Url url: String,
        @Header("Authorization") authorizationBearer: String,
        @Body body: DeleteDelegateRequestBody
    ): Response<DeleteDelegateResponseBody>

    /**
     * From here on the parameter is named authorization rather than authorizationBearer, but it
     * binds the same Authorization header and is sent verbatim.
     */
    @RecordApi
    @POST
    suspend fun getTseOtcTodayAllDelegate(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetTodayAllDelegateRequestBody
    ): Response<GetTodayAllDelegateResponseBody>

    /**
     * Reads one order by id, with the same POST shape as the list calls.
     */
    @RecordApi
    @POST
    suspend fun getTseOtcDelegateById(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetDelegateByIdRequestBody
    ): Response<GetDelegateByIdResponseBody>

    /**
     * Lists historical orders, sent like the other queries as a POST with the caller's url and
     * header.
     */
    @RecordApi
    @POST
    suspend fun getTseOtcHistoryAllDelegate(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetHistoryAllDelegateRequestBody
    ): Response<GetHistoryAllDelegateResponseBody>

    /**
     * Lists the filled deals; an error status comes back as an unsuccessful Response.
     */
    @RecordApi
    @POST
    suspend fun getTseOtcAllSuccessDeal(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetAllSuccessDealRequestBody
    ): Response<GetAllSuccessDealResponseBody>

    /**
     * Reads one filled deal, with the same url, header and body pattern.
     */
    @RecordApi
    @POST
    suspend fun getTseOtcSuccessDealById(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetSuccessDealByIdRequestBody
    ): Response<GetSuccessDealByIdResponseBody>

    /**
     * Lists the holdings; a null body means either an error status or an empty response.
     */
    @RecordApi
    @POST
    suspend fun getTseOtcAllInventory(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetAllInventoryRequestBody
    ): Response<GetAllInventoryResponseBody>
}
