/*
 * Retrofit interface: each method takes the full request url through @Url, which replaces the base
 * url set in backend2Module, and returns a Response, so a status that is not 2xx does not throw
 * here and the caller decides how to read it. All ten methods carry @RecordApi. Bodies and results
 * are converted with the Gson from backend2Module, and a Response<Unit> discards any body.
 */
package com.privovio.backend2.brokerdatatransmission.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.brokerdatatransmission.service.api.BrokerAccount
import com.privovio.backend2.brokerdatatransmission.service.api.brokers.BrokerResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.get.BrokerStockDataResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.imagerecognition.ImageRecognitionData
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.imagerecognition.ImageRecognitionResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.put.BrokerData
import com.privovio.backend2.brokerdatatransmission.service.api.consents.Consent
import com.privovio.backend2.brokerdatatransmission.service.api.encryptionkey.GetEncryptionKeyResponse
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
 * JSON, REST; every call carries the bearer, most name the market's country.
 */
interface BrokerDataTransmissionService {

    /**
     * The result is a bare JSON boolean body, with no country query.
     */
    @RecordApi
    @GET
    suspend fun getUserAgreesImportRecord(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<Boolean>

    @RecordApi
    @GET
    suspend fun getEncryptionKey(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("country") country: String
    ): Response<GetEncryptionKeyResponse>

    @RecordApi
    @GET
    suspend fun getConsents(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("country") country: String
    ): Response<List<Consent>>

    /**
     * No body and no query, so everything the call names has to be in the url already.
     */
    @RecordApi
    @POST
    suspend fun signConsent(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<Unit>

    @RecordApi
    @GET
    suspend fun getBrokers(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("country") country: String
    ): Response<BrokerResponse>

    @RecordApi
    @PUT
    suspend fun putBrokerStockData(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("country") country: String,
        @Body brokerData: BrokerData
    ): Response<Unit>

    /**
     * Has no country query; the account travels as the JSON body.
     */
    @RecordApi
    @POST
    suspend fun fetchTransactionHistory(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body brokerAccount: BrokerAccount
    ): Response<Unit>

    /**
     * Retrofit repeats brokerIds once per item, e.g. listOf("a", "b") gives
     * brokerIds=a&brokerIds=b; an empty list adds no brokerIds parameter at all.
     */
    @RecordApi
    @DELETE
    suspend fun deleteBrokerStockData(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("country") country: String,
        @Query("brokerIds") brokerIds: List<String>
    ): Response<Unit>

    @RecordApi
    @GET
    suspend fun getBrokerStockData(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("country") country: String
    ): Response<List<BrokerStockDataResponse>>

    /**
     * A POST despite its name: the image data travels as the JSON body, and the recognition result
     * comes back in the response body.
     */
    @RecordApi
    @POST
    suspend fun getBrokerStockDataByImageRecognition(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("country") country: String,
        @Body imageRecognitionData: ImageRecognitionData
    ): Response<ImageRecognitionResponse>
}
