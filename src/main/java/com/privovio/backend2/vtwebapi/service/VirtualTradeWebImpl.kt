/*
 * Calls the virtual-trade web endpoints through VirtualTradeService and turns each reply into a
 * Kotlin Result. Every method takes the same path: it switches to the I/O dispatcher and reads the
 * current access token from globalBackend2Manager. It then turns the token into a bearer header,
 * sends the request to the url the caller supplies, and passes the raw response string to
 * checkResponseBody with the shared Gson. Any Throwable raised on that path comes back as
 * Result.failure instead of being thrown. No state is kept between calls beyond the injected
 * collaborators.
 */
package com.privovio.backend2.vtwebapi.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.vtwebapi.service.api.createaccount.AccountType
import com.privovio.backend2.vtwebapi.service.api.createaccount.CreateAccountRequestBody
import com.privovio.backend2.vtwebapi.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.vtwebapi.service.api.getattendgroup.GetAttendGroupResponseBody
import com.privovio.backend2.vtwebapi.service.api.getcardinstancesns.GetCardInstanceSnsResponseBody
import com.privovio.backend2.vtwebapi.service.api.getcardinstancesns.UsageType
import com.privovio.backend2.vtwebapi.service.api.getstockinventorylist.GetStockInventoryListResponseBody
import com.privovio.backend2.vtwebapi.service.api.purchaseproductcard.PurchaseProductCardRequestBody
import com.privovio.backend2.vtwebapi.service.api.purchaseproductcard.PurchaseProductCardResponseBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to DefaultDispatcherProvider and can be replaced by passing another
 * DispatcherProvider to the constructor.
 */
class VirtualTradeWebImpl(
    override val globalBackend2Manager: GlobalBackend2Manager,
    private val service: VirtualTradeService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : VirtualTradeWeb {

    override suspend fun getAccount(
        domain: String, url: String, destMemberPk: Long?,
        skipCount: Int?,
        fetchSize: Int?,
        needGroupAccount: Boolean?,
        needExtendInfo: Boolean?
    ): Result<List<GetAccountResponseBody>?> {
        // The request runs on the provider's io dispatcher, so a caller suspended on another
        // dispatcher does not carry out the network call itself. The Result comes back to the
        // caller's context when the block ends.
        return withContext(dispatcher.io()) {
            try {
                // The token is read on every call rather than kept here, so each request carries
                // whatever token the manager holds at that moment. The nullable paging and flag
                // arguments are passed to the service as given.
                val responseBodyString = service.getAccount(
                    url, globalBackend2Manager.getAccessToken().createAuthorizationBearer(),
                    destMemberPk, skipCount, fetchSize, needGroupAccount, needExtendInfo
                )
                // Whatever checkResponseBody returns for the raw string becomes the success value.
                // If it throws, the catch below turns the error into a failure.
                val result = responseBodyString.checkResponseBody(gson)
                Result.success(result)
            } catch (error: Throwable) {
                // Errors from reading the token, from the service call or from checkResponseBody
                // all end here as a failed Result, so callers check the Result rather than
                // catching.
                Result.failure(error)
            }
        }
    }

    override suspend fun createAccount(
        domain: String,
        url: String,
        type: AccountType,
        isn: Long
    ): Result<GetAccountResponseBody?> {
        return withContext(dispatcher.io()) {
            try {
                // The account type is sent as its typeNum code, not as the enum itself.
                val body = CreateAccountRequestBody(
                    type = type.typeNum,
                    isn = isn
                )
                val responseBodyString = service.createAccount(
                    url, globalBackend2Manager.getAccessToken().createAuthorizationBearer(), body
                )
                // The expected payload is a single GetAccountResponseBody, which may be null, not
                // a list as in getAccount.
                val result = responseBodyString.checkResponseBody(gson)
                Result.success(result)
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    override suspend fun getCardInstanceSns(
        domain: String,
        url: String,
        productSn: Long,
        productUsage: UsageType
    ): Result<GetCardInstanceSnsResponseBody?> {
        return withContext(dispatcher.io()) {
            try {
                // productUsage is likewise reduced to its typeNum before it is sent.
                val responseBodyString = service.getCardInstanceSns(
                    url, globalBackend2Manager.getAccessToken().createAuthorizationBearer(), productSn, productUsage.typeNum
                )
                val result = responseBodyString.checkResponseBody(gson)
                Result.success(result)
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    override suspend fun purchaseProductCard(
        domain: String,
        url: String,
        giftFromMember: Int,
        ownerMemberPk: Int,
        productSn: Long
    ): Result<PurchaseProductCardResponseBody?> {
        return withContext(dispatcher.io()) {
            try {
                // The request body is built inside the try block, so a failure while creating it
                // also returns as Result.failure.
                val body = PurchaseProductCardRequestBody(
                    giftFromMember = giftFromMember,
                    ownerMemberPk = ownerMemberPk,
                    productSn = productSn
                )
                val responseBodyString = service.purchaseProductCard(
                    url, globalBackend2Manager.getAccessToken().createAuthorizationBearer(), body
                )
                val result = responseBodyString.checkResponseBody(gson)
                Result.success(result)
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    override suspend fun getAttendGroup(
        domain: String,
        url: String,
        fetchIndex: Int?,
        fetchSize: Int?
    ): Result<List<GetAttendGroupResponseBody>?> {
        return withContext(dispatcher.io()) {
            try {
                // fetchIndex and fetchSize may be null and are forwarded unchanged.
                val responseBodyString = service.getAttendGroup(
                    url, globalBackend2Manager.getAccessToken().createAuthorizationBearer(), fetchIndex, fetchSize
                )
                val result = responseBodyString.checkResponseBody(gson)
                Result.success(result)
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    override suspend fun getStockInventoryList(
        account: Long,
        domain: String,
        url: String
    ): Result<List<GetStockInventoryListResponseBody>?> {
        return withContext(dispatcher.io()) {
            try {
                // Only the url and the bearer header go to the service for this request.
                val responseBodyString = service.getStockInventoryList(
                    url, globalBackend2Manager.getAccessToken().createAuthorizationBearer()
                )
                // The success value here is a nullable list of GetStockInventoryListResponseBody,
                // wrapped the same way as in the other methods.
                val result = responseBodyString.checkResponseBody(gson)
                Result.success(result)
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }
}
