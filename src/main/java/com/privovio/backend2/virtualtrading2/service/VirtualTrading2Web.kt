/*
 * Declares the network contract for simulated trading: opening an account, reading accounts and
 * account ratios, placing and cancelling TSE/OTC orders, and reading today's orders, order
 * history, deals and inventory. Each call is a suspend function that returns a kotlin Result
 * wrapping its own response body type. Every request URL defaults to a path joined to a domain,
 * and that domain defaults to the one held by the settings adapter on globalBackend2Manager. The
 * GraphQL lookups share two endpoints, account-api/graphql and trading-api/graphql, and differ
 * only in the query string and the response type, so a caller must pair each query with the method
 * whose body type matches what that query returns.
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

import kotlin.Result

/**
 * 模擬交易網路層
 */
interface VirtualTrading2Web {
    /**
     * Implementers must supply this manager, because each method's default domain reads
     * globalBackend2Manager.virtualTrading2SettingAdapter.domain at the moment of the call, so a
     * call made after that setting changes goes to the new domain. Kotlin evaluates default
     * arguments from left to right, which is why each url default can use the domain parameter
     * declared before it. Passing only domain changes the host and keeps the default path, while
     * passing url directly means domain is not used to build it. The path is appended straight
     * after the domain with no separator added: a domain ending in a slash, joined with
     * account-api/Account, gives that domain followed by account-api/Account, but a domain without
     * the trailing slash runs straight into the path. Overriding functions cannot declare defaults
     * of their own, so these defaults hold for every implementation and are the only place where
     * the endpoint paths are set.
     */
    val globalBackend2Manager: GlobalBackend2Manager

    /**
     * account-api/Account
     * 創建模擬交易帳戶
     */
    suspend fun createAccount(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}account-api/Account",
        accountInvestType: Int,
        cardSn: Long
    ): Result<CreateAccountResponseBody>

    /**
     * graphql
     * 查詢模擬交易帳號
     *
     * @param query Graph query.
     *
     * @return [GetAccountResponseBody]
     */
    suspend fun getAccount(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}account-api/graphql",
        query: String
    ): Result<GetAccountResponseBody>

    /**
     * graphql
     * 查詢模擬交易帳號比率
     *
     * @param query Graph query.
     *
     * @return [GetAccountRatioResponseBody]
     */
    suspend fun getAccountRatio(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}account-api/graphql",
        query: String
    ): Result<GetAccountRatioResponseBody>

    /**
     * graphql
     * 查詢所有模擬交易帳號
     *
     * @param query Graph query.
     *
     * @return [GetAllAccountResponseBody]
     */
    suspend fun getAllAccount(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}account-api/graphql",
        query: String
    ): Result<GetAllAccountResponseBody>

    /**
     * trading-api/Trading/TseOtc/NewOrder
     */
    suspend fun createTseOtcDelegate(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}trading-api/Trading/TseOtc/NewOrder",
        accountId: Long,
        buySellType: Int,
        commodityId: String,
        subsistingType: Int,
        groupId: Long,
        delegatePrice: String,
        delegateVolume: String,
        marketUnit: Int,
        transactionType: Int
    ): Result<CreateDelegateResponseBody>

    /**
     * trading-api/Trading/TseOtc/CancelOrder
     */
    suspend fun deleteTseOtcDelegate(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}trading-api/Trading/TseOtc/CancelOrder",
        accountId: Long,
        groupId: Long,
        delegateId: Long
    ): Result<DeleteDelegateResponseBody>

    /**
     * graphql
     * 查詢今日所有委託明細
     *
     * @param query Graph query.
     *
     * @return [GetTodayAllDelegateResponseBody]
     */
    suspend fun getTseOtcTodayAllDelegate(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}trading-api/graphql",
        query: String
    ): Result<GetTodayAllDelegateResponseBody>

    /**
     * graphql
     * 查詢指定委託明細
     *
     * @param query Graph query.
     *
     * @return [GetDelegateByIdResponseBody]
     */
    suspend fun getTseOtcDelegateById(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}trading-api/graphql",
        query: String
    ): Result<GetDelegateByIdResponseBody>

    /**
     * graphql
     * 查詢歷史委託明細
     *
     * @param query Graph query.
     *
     * @return [GetHistoryAllDelegateResponseBody]
     */
    suspend fun getTseOtcHistoryAllDelegate(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}trading-api/graphql",
        query: String
    ): Result<GetHistoryAllDelegateResponseBody>

    /**
     * graphql
     * 查詢所有成交明細
     *
     * @param query Graph query.
     *
     * @return [GetAllSuccessDealResponseBody]
     */
    suspend fun getTseOtcAllSuccessDeal(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}trading-api/graphql",
        query: String
    ): Result<GetAllSuccessDealResponseBody>

    /**
     * graphql
     * 查詢指定成交明細
     *
     * @param query Graph query.
     *
     * @return [GetSuccessDealByIdResponseBody]
     */
    suspend fun getTseOtcSuccessDealById(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}trading-api/graphql",
        query: String
    ): Result<GetSuccessDealByIdResponseBody>

    /**
     * graphql
     * 查詢庫存明細
     *
     * @param query Graph query.
     *
     * @return [GetAllInventoryResponseBody]
     */
    suspend fun getTseOtcAllInventory(
        domain: String = globalBackend2Manager.virtualTrading2SettingAdapter.domain,
        url: String = "${domain}trading-api/graphql",
        query: String
    ): Result<GetAllInventoryResponseBody>
}
