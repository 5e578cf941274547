/*
 * Each method wraps one service call in request, which moves to the IO dispatcher and turns
 * anything thrown into a failed Result. Calls that return data use checkResponseBody, so a 2xx
 * response with no body fails with IllegalStateException, where AuthorizationWebImpl would succeed
 * with null. Calls returning Unit use handleNoContent, which accepts any 2xx with or without a
 * body. The bearer header is rebuilt from the manager for every call, and a country is sent as its
 * value in the query.
 */
package com.privovio.backend2.brokerdatatransmission.service

import com.google.gson.Gson
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.brokerdatatransmission.service.api.BrokerAccount
import com.privovio.backend2.brokerdatatransmission.service.api.Country
import com.privovio.backend2.brokerdatatransmission.service.api.brokers.BrokerResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.get.BrokerStockDataResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.imagerecognition.ImageRecognitionData
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.imagerecognition.ImageRecognitionResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.put.BrokerData
import com.privovio.backend2.brokerdatatransmission.service.api.consents.Consent
import com.privovio.backend2.brokerdatatransmission.service.api.encryptionkey.GetEncryptionKeyResponse
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Implementation of [BrokerDataTransmissionWeb] for network request: a response that is not 2xx
 * fails with the error its body carries.
 */
internal class BrokerDataTransmissionWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: BrokerDataTransmissionService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : BrokerDataTransmissionWeb {

    /**
     * A getter, not a stored value, so each call reads the manager's current token;
     * AccessToken("abc") gives "Bearer abc".
     */
    private val bearer: String
        get() = manager.accessToken.createAuthorizationBearer()

    /**
     * runCatching sits inside withContext, so whatever block throws (a ServerException, an
     * HttpException, an IllegalStateException for a missing body, or a network exception) ends up
     * as Result.failure instead of reaching the caller.
     */
    private suspend fun <T> request(block: suspend () -> T): Result<T> =
        withContext(dispatcher.io()) { runCatching { block() } }

    override suspend fun getUserAgreesImportRecord(
        domain: String,
        url: String
    ): Result<Boolean> = request {
        // A 2xx body of true or false becomes the result; an empty 2xx body fails.
        service.getUserAgreesImportRecord(url, bearer).checkResponseBody(gson)
    }

    override suspend fun getEncryptionKey(
        country: Country,
        domain: String,
        url: String
    ): Result<GetEncryptionKeyResponse> = request {
        service.getEncryptionKey(url, bearer, country.value).checkResponseBody(gson)
    }

    override suspend fun getConsents(
        country: Country,
        domain: String,
        url: String
    ): Result<List<Consent>> = request {
        service.getConsents(url, bearer, country.value).checkResponseBody(gson)
    }

    override suspend fun signConsent(
        brokerId: String,
        domain: String,
        url: String
    ): Result<Unit> = request {
        // Any 2xx, 204 included, succeeds with Unit.
        service.signConsent(url, bearer).handleNoContent(gson)
    }

    override suspend fun getBrokers(
        country: Country,
        domain: String,
        url: String
    ): Result<BrokerResponse> = request {
        service.getBrokers(url, bearer, country.value).checkResponseBody(gson)
    }

    override suspend fun putBrokerStockData(
        country: Country,
        brokerData: BrokerData,
        domain: String,
        url: String
    ): Result<Unit> = request {
        // The brokerData is serialized by Gson as the PUT body; success needs only a 2xx status.
        service.putBrokerStockData(url, bearer, country.value, brokerData).handleNoContent(gson)
    }

    override suspend fun fetchTransactionHistory(
        brokerAccount: BrokerAccount,
        domain: String,
        url: String
    ): Result<Unit> = request {
        service.fetchTransactionHistory(url, bearer, brokerAccount).handleNoContent(gson)
    }

    override suspend fun deleteBrokerStockData(
        country: Country,
        brokerIds: List<String>,
        domain: String,
        url: String
    ): Result<Unit> = request {
        // Each id becomes its own brokerIds query parameter next to the country.
        service.deleteBrokerStockData(url, bearer, country.value, brokerIds).handleNoContent(gson)
    }

    override suspend fun getBrokerStockData(
        country: Country,
        domain: String,
        url: String
    ): Result<List<BrokerStockDataResponse>> = request {
        // A 2xx body of [] gives an empty list, not a failure; only a missing body fails.
        service.getBrokerStockData(url, bearer, country.value).checkResponseBody(gson)
    }

    override suspend fun getBrokerStockDataByImageRecognition(
        country: Country,
        imageRecognitionData: ImageRecognitionData,
        domain: String,
        url: String
    ): Result<ImageRecognitionResponse> = request {
        // The image data is sent as the POST body, and the parsed ImageRecognitionResponse is the
        // result.
        service.getBrokerStockDataByImageRecognition(url, bearer, country.value, imageRecognitionData).checkResponseBody(gson)
    }
}
