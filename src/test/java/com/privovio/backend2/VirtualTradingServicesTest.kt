/*
 * Checks the two virtual-trading web services against the mock server. For the newer service, each
 * call must reach its own path with a JSON body built from its arguments, and an error body must
 * turn into a failed Result. For the older service, the account type must be sent as a number and
 * the account must appear in the URL. Every check queues one response per call before making it
 * and then reads the recorded request, so each call must make exactly one request.
 */
package com.privovio.backend2

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.virtualtrading2.di.virtualTrading2ServiceModule
import com.privovio.backend2.virtualtrading2.service.VirtualTrading2Web
import com.privovio.backend2.vtwebapi.di.virtualTradeServiceModule
import com.privovio.backend2.vtwebapi.service.VirtualTradeWeb
import com.privovio.backend2.vtwebapi.service.api.createaccount.AccountType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Loads both trading modules on top of the base module, so one Koin graph serves both
 * VirtualTrading2Web and VirtualTradeWeb.
 */
class VirtualTradingServicesTest : MockServiceTest(virtualTrading2ServiceModule, virtualTradeServiceModule) {

    @Test
    fun virtualTrading2_eachCallReachesItsHelper_andSendsItsBody(): Unit = runBlocking {
        val web = koin.get<VirtualTrading2Web>()
        // Each entry pairs a call with its expected request, written as method, path and body. The
        // commands post their arguments under capitalized keys. Each query read posts its query
        // string to the graphql endpoint of either the account API or the trading API.
        val calls: List<Pair<suspend () -> Result<*>, String>> = listOf(
            suspend { web.createAccount(accountInvestType = 1, cardSn = 5) } to
                """POST /account-api/Account {"AccountInvestType":1,"CardSn":5}""",
            suspend {
                web.createTseOtcDelegate(
                    accountId = 1, buySellType = 2, commodityId = "2330", subsistingType = 3, groupId = 4,
                    delegatePrice = "600.5", delegateVolume = "1", marketUnit = 5, transactionType = 6
                )
            } to "POST /trading-api/Trading/TseOtc/NewOrder " +
                """{"AccountId":1,"BuySellType":2,"CommodityId":"2330","SubsistingType":3,"GroupId":4,""" +
                """"DelegatePrice":"600.5","DelegateVolume":"1","MarketUnit":5,"TransactionType":6}""",
            suspend { web.deleteTseOtcDelegate(accountId = 1, groupId = 2, delegateId = 3) } to
                """POST /trading-api/Trading/TseOtc/CancelOrder {"AccountId":1,"GroupId":2,"DelegateId":3}""",
            suspend { web.getAccount(query = "q1") } to """POST /account-api/graphql {"query":"q1"}""",
            suspend { web.getAllAccount(query = "q2") } to """POST /account-api/graphql {"query":"q2"}""",
            suspend { web.getAccountRatio(query = "q3") } to """POST /account-api/graphql {"query":"q3"}""",
            suspend { web.getTseOtcHistoryAllDelegate(query = "q4") } to """POST /trading-api/graphql {"query":"q4"}""",
            suspend { web.getTseOtcDelegateById(query = "q5") } to """POST /trading-api/graphql {"query":"q5"}""",
            suspend { web.getTseOtcTodayAllDelegate(query = "q6") } to """POST /trading-api/graphql {"query":"q6"}""",
            suspend { web.getTseOtcAllSuccessDeal(query = "q7") } to """POST /trading-api/graphql {"query":"q7"}""",
            suspend { web.getTseOtcSuccessDealById(query = "q8") } to """POST /trading-api/graphql {"query":"q8"}""",
            suspend { web.getTseOtcAllInventory(query = "q9") } to """POST /trading-api/graphql {"query":"q9"}"""
        )
        // The calls run one at a time, each with its own queued answer, so the request taken after
        // a call belongs to that call.
        for ((call, expected) in calls) {
            // One response body is enough for every call here, because only success and the
            // outgoing request are checked.
            answer(200, """{"data":{}}""")
            // The expected request string is also the assertion message, so a failure names the
            // call that broke.
            assertTrue(expected, call().isSuccess)
            val request = server.takeRequest()
            assertEquals("Bearer access-1", request.getHeader("Authorization"))
            assertEquals(expected, "${request.method} ${request.path} ${request.text()}")
        }
    }

    @Test
    fun virtualTrading2_aServerErrorIsAFailedResult(): Unit = runBlocking {
        // A 500 whose body holds an Error object must give a failed Result carrying a
        // ServerException with that message; any other exception type would fail the cast below.
        answer(500, """{"Error":{"Code":7,"Message":"closed"}}""")

        val error = koin.get<VirtualTrading2Web>().getTseOtcTodayAllDelegate(query = "q").exceptionOrNull()

        assertEquals("closed", (error as ServerException).message)
    }

    @Test
    fun virtualTrade_sendsTheTypeNumber_andTheAccountInTheUrl(): Unit = runBlocking {
        answer(200, "{}")
        answer(200, "[{},{}]")
        val web = koin.get<VirtualTradeWeb>()

        assertTrue(web.createAccount(type = AccountType.Stock, isn = 9).isSuccess)
        // The inventory answer is a two-element array, so the returned list has size 2.
        assertEquals(2, web.getStockInventoryList(account = 77).getOrThrow()!!.size)

        // AccountType.Stock is written as the number 1 next to isn in the JSON body.
        assertEquals("""{"type":1,"isn":9}""", next("POST", "/vtwebapi/api/Account"))
        // The account number 77 goes into the path, and this read is a GET with no body to check.
        next("GET", "/vtwebapi/api/Account/77/StockInventory")
    }
}
