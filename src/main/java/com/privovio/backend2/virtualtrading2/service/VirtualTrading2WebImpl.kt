/*
 * Implements VirtualTrading2Web by moving each call onto the IO dispatcher and handing it to a
 * request helper declared beside this class. Every method takes the same path:
 * withContext(dispatcher.io()) suspends the caller, the helper runs with the call's arguments and
 * the url, and the helper's Result is returned unchanged as the value of withContext. Two helper
 * shapes are in use. Extension functions are called on this instance. *SuspendLambda objects are
 * built from the query, this instance and the url, then run with execute() or invoke. The
 * constructor values are read-only properties shared by every call.
 */
package com.privovio.backend2.virtualtrading2.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.virtualtrading2.service.api.createaccount.CreateAccountResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getaccountratio.GetAccountRatioResponseBody
import com.privovio.backend2.virtualtrading2.service.api.getallaccount.GetAllAccountResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.createdelegate.CreateDelegateResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.deletedelagate.DeleteDelegateResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getallsuccessdeal.GetAllSuccessDealResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getdelegatebyid.GetDelegateByIdResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gethistoryalldelegate.GetHistoryAllDelegateResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getinventory.GetAllInventoryResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.getsuccessdealbyid.GetSuccessDealByIdResponseBody
import com.privovio.backend2.virtualtrading2.service.api.tseotc.gettodayalldelegate.GetTodayAllDelegateResponseBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import com.privovio.backend2.virtualtrading2.service.GetAllAccountSuspendLambda as getAllAccountRequest
import com.privovio.backend2.virtualtrading2.service.GetTseOtcAllInventorySuspendLambda as getTseOtcAllInventoryRequest
import com.privovio.backend2.virtualtrading2.service.GetTseOtcAllSuccessDealSuspendLambda as getTseOtcAllSuccessDealRequest
import com.privovio.backend2.virtualtrading2.service.GetTseOtcDelegateByIdSuspendLambda as getTseOtcDelegateByIdRequest
import com.privovio.backend2.virtualtrading2.service.GetTseOtcHistoryAllDelegateSuspendLambda as getTseOtcHistoryAllDelegateRequest
import com.privovio.backend2.virtualtrading2.service.TseOtcSuccessDealByIdSuspendLambda as getTseOtcSuccessDealByIdRequest
import com.privovio.backend2.virtualtrading2.service.TseOtcTodayAllDelegateSuspendLambda as getTseOtcTodayAllDelegateRequest
import com.privovio.backend2.virtualtrading2.service.createAccount as createAccountRequest
import com.privovio.backend2.virtualtrading2.service.createTseOtcDelegate as createTseOtcDelegateRequest
import com.privovio.backend2.virtualtrading2.service.deleteTseOtcDelegate as deleteTseOtcDelegateRequest
import com.privovio.backend2.virtualtrading2.service.getAccount as getAccountRequest
import com.privovio.backend2.virtualtrading2.service.getAccountRatio as getAccountRatioRequest
import kotlinx.coroutines.withContext

/**
 * Each method takes its context from dispatcher.io(), so this provider decides where every request
 * runs; it defaults to DefaultDispatcherProvider and can be replaced through the constructor.
 * service and gson are internal rather than private, so code elsewhere in the module can reach
 * them, not only this class.
 */
class VirtualTrading2WebImpl(
    override val globalBackend2Manager: GlobalBackend2Manager,
    internal val service: VirtualTrading2Service,
    internal val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : VirtualTrading2Web {

    /**
     * The helper takes url last, after the account fields, so arguments are passed in that order
     * rather than in this method's order.
     */
    override suspend fun createAccount(
            domain: String,
            url: String,
            accountInvestType: Int,
            cardSn: Long
    ): Result<CreateAccountResponseBody> {
        return withContext(dispatcher.io()) {
            // The helpers beside this class are imported under *Request names, since the members'
            // names would shadow them: the extensions take this instance as their receiver, the
            // *SuspendLambda classes take it as an argument.
            createAccountRequest(accountInvestType, cardSn, url)
        }
    }

    override suspend fun createTseOtcDelegate(
            domain: String,
            url: String,
            accountId: Long,
            buySellType: Int,
            commodityId: String,
            subsistingType: Int,
            groupId: Long,
            delegatePrice: String,
            delegateVolume: String,
            marketUnit: Int,
            transactionType: Int
    ): Result<CreateDelegateResponseBody> {
        return withContext(dispatcher.io()) {
            // Nine values go positionally in the helper's order, with url moved from second place
            // to last. Price and volume stay strings here and this method does no parsing of them,
            // so mixing up adjacent Int or Long parameters would compile silently.
            createTseOtcDelegateRequest(accountId, buySellType, commodityId, subsistingType, groupId, delegatePrice, delegateVolume, marketUnit, transactionType, url)
        }
    }

    override suspend fun deleteTseOtcDelegate(domain: String, url: String, accountId: Long, groupId: Long, delegateId: Long): Result<DeleteDelegateResponseBody> {
        return withContext(dispatcher.io()) {
            // The three ids are passed through as given; nothing here checks them, so zero or
            // negative ids reach the helper unchanged.
            deleteTseOtcDelegateRequest(accountId, groupId, delegateId, url)
        }
    }

    override suspend fun getAccount(
            domain: String,
            url: String,
            query: String
    ): Result<GetAccountResponseBody> {
        return withContext(dispatcher.io()) {
            getAccountRequest(query, url)
        }
    }

    override suspend fun getAllAccount(
            domain: String,
            url: String,
            query: String
    ): Result<GetAllAccountResponseBody> {
        return withContext(dispatcher.io()) {
            // Inside the withContext block this is the CoroutineScope, so the qualified
            // this@VirtualTrading2WebImpl is needed to hand the object itself to the lambda class.
            // A new lambda object is built on each call and run at once with execute().
            getAllAccountRequest(query, this@VirtualTrading2WebImpl, url).execute()
        }
    }

    override suspend fun getAccountRatio(
            domain: String,
            url: String,
            query: String
    ): Result<GetAccountRatioResponseBody> {
        return withContext(dispatcher.io()) {
            // As in getAccount, the query string is passed through untouched with url second; this
            // method does no encoding or validation of it.
            getAccountRatioRequest(query, url)
        }
    }

    override suspend fun getTseOtcHistoryAllDelegate(
            domain: String,
            url: String,
            query: String
    ): Result<GetHistoryAllDelegateResponseBody> {
        return withContext(dispatcher.io()) {
            getTseOtcHistoryAllDelegateRequest(query, this@VirtualTrading2WebImpl, url).execute()
        }
    }

    override suspend fun getTseOtcDelegateById(
            domain: String,
            url: String,
            query: String
    ): Result<GetDelegateByIdResponseBody> {
        return withContext(dispatcher.io()) {
            getTseOtcDelegateByIdRequest(query, this@VirtualTrading2WebImpl, url).execute()
        }
    }

    override suspend fun getTseOtcTodayAllDelegate(
            domain: String,
            url: String,
            query: String
    ): Result<GetTodayAllDelegateResponseBody> {
        return withContext(dispatcher.io()) {
            // Here the object is invoked directly with (), which calls its invoke operator instead
            // of execute(); the constructor still receives query, this instance and url in the
            // same order as the other lambda classes.
            getTseOtcTodayAllDelegateRequest(query, this@VirtualTrading2WebImpl, url)()
        }
    }

    override suspend fun getTseOtcAllSuccessDeal(
            domain: String,
            url: String,
            query: String
    ): Result<GetAllSuccessDealResponseBody> {
        return withContext(dispatcher.io()) {
            getTseOtcAllSuccessDealRequest(query, this@VirtualTrading2WebImpl, url).execute()
        }
    }

    override suspend fun getTseOtcSuccessDealById(
            domain: String,
            url: String,
            query: String
    ): Result<GetSuccessDealByIdResponseBody> {
        return withContext(dispatcher.io()) {
            // Also run through its invoke operator, with a fresh object built per call.
            getTseOtcSuccessDealByIdRequest(query, this@VirtualTrading2WebImpl, url)()
        }
    }

    override suspend fun getTseOtcAllInventory(
            domain: String,
            url: String,
            query: String
    ): Result<GetAllInventoryResponseBody> {
        return withContext(dispatcher.io()) {
            // Same pattern as getAllAccount: construct the lambda object, run execute() on the IO
            // dispatcher and return its Result as is.
            getTseOtcAllInventoryRequest(query, this@VirtualTrading2WebImpl, url).execute()
        }
    }

}
