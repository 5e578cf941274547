/*
 * Drives the two custom-group web services against the mock server from MockServiceTest and checks
 * both what each call returns and the exact request it sends. Each test queues its responses up
 * front with answer and then makes its calls. Afterwards next pops the recorded requests in the
 * same order, so the order of the calls must match the order of the next checks. The first test
 * covers the form-posting service, whose requests carry the Guid and AppId that the base class set
 * up. The other two tests cover the JSON service's stock search and its group documents.
 */
package com.privovio.backend2

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup.di.customGroupServiceModule
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import com.privovio.backend2.customgroup2.service.api.data.StockV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Loads both custom-group modules on top of the base module, so one Koin graph serves both
 * CustomGroupWeb and CustomGroup2Web.
 */
class CustomGroupServicesTest : MockServiceTest(customGroupServiceModule, customGroup2ServiceModule) {

    @Test
    fun customGroup_postsTheActionForm_unwrapsTheBody_andAnErrorBodyIsServerException(): Unit = runBlocking {
        // Responses are consumed in the order they are queued: the stock list for the read,
        // success for the reorder, and an Error body for the delete even though its status is 200.
        answer(200, """{"Stocks":["2330","2317"]}""")
        answer(200, """{"IsSuccess":true}""")
        answer(200, """{"Error":{"Code":404,"Message":"no group"}}""")
        val web = koin.get<CustomGroupWeb>()

        // The Stocks array is taken out of its wrapper object, so the Result holds just the list
        // of codes.
        assertEquals(listOf("2330", "2317"), web.getCustomGroupContent(3).getOrThrow())
        assertTrue(web.updateCustomGroupOrder(docNoList = listOf(12, 7)).isSuccess)
        // A 200 response whose body carries Error still ends as a failed Result, and its exception
        // is a ServerException built from that body.
        val error = web.deleteCustomGroup(9).exceptionOrNull() as ServerException

        val url = "/MobileService/ashx/CustomerGroup/CustomGroup.ashx"
        // Every call posts a form to the same handler and is told apart by the Action field, which
        // comes after the call's own fields; Guid and AppId come from the identity token and app
        // id set in MockServiceTest.
        assertEquals("Guid=guid-1&AppId=7&DocNo=3&Action=GetCustomList", next("POST", url))
        // The order list is sent as percent-encoded JSON that maps each doc number to its 1-based
        // position, so 12 maps to 1 and 7 maps to 2.
        assertEquals(
            "Guid=guid-1&AppId=7&Type=Stock&Json=%7B%2212%22%3A1%2C%227%22%3A2%7D&Action=UpdateCustomGroupOrder",
            next("POST", url)
        )
        assertEquals("Guid=guid-1&AppId=7&DocNo=9&Action=DeleteCustomGroup", next("POST", url))
        assertEquals(listOf(404, "no group"), listOf(error.code, error.message))
    }

    @Test
    fun customGroup2_searchByMarketTypes_groupsTheSubTypes_andReadsEachStocksMarketType(): Unit = runBlocking {
        // The array holds a full stock, a null entry, and a stock whose marketType 99 and type 1
        // the code maps to no MarketTypeV2; the null entry is dropped, and the unmapped stock is
        // kept with a null market type and a null name.
        answer(200, """[{"key":"2330","name":"台積電","marketType":2,"type":90},null,{"key":"X","marketType":99,"type":1}]""")

        val stocks = koin.get<CustomGroup2Web>().searchStocksByMarketTypesV2(
            "台", listOf(Language.ZhTw, Language.EnUs),
            listOf(MarketTypeV2.Tse.Stock, MarketTypeV2.Otc.Stock, MarketTypeV2.Tse.Index)
        ).getOrThrow()

        val request = server.takeRequest()
        // The languages are joined, in the order given, into a single Accept-Language header.
        assertEquals("/CustomGroupService/api/searchstocksbycommoditytype", request.path)
        assertEquals("zh-TW,en-US", request.getHeader("Accept-Language"))
        // Market types that share a top-level type are merged into one entry: Tse.Stock and
        // Tse.Index both have type 2, giving subTypes 90 and 150, while Otc.Stock has type 3 with
        // subType 90.
        assertEquals(
            """{"keyword":"台","marketTypes":[{"type":2,"subTypes":[90,150]},{"type":3,"subTypes":[90]}]}""",
            request.text()
        )
        // Each stock's pair of marketType and type is read back into a MarketTypeV2, so the pair
        // (2, 90) becomes Tse.Stock.
        assertEquals(listOf(StockV2("2330", "台積電", MarketTypeV2.Tse.Stock), StockV2("X", null, null)), stocks)
    }

    @Test
    fun customGroup2_documents_createReadOrder_andACreateWithoutIdFails(): Unit = runBlocking {
        // The responses are queued for, in order: the create, the list, the configuration update
        // (204 with no body), and a second create whose answer has no id.
        answer(200, """{"id":"d1"}""")
        // The second document has no id and does not appear in the result.
        answer(200, """{"documents":[{"id":"d1","displayName":"A","marketType":"TW","stocks":["2330"]},{"displayName":"no id"}]}""")
        answer(204)
        answer(200, "{}")
        val web = koin.get<CustomGroup2Web>()

        // The created group is built from the name and market type that were sent plus the
        // returned id, with an empty stock list.
        val created = web.createCustomGroup("A", DocMarketType.Tw).getOrThrow()
        val groups = web.getCustomGroup(DocMarketType.Tw).getOrThrow()
        // A configuration update succeeds on a 204 with no body, and a group without a market type
        // or stocks can still be ordered.
        assertTrue(web.updateConfiguration(listOf(created, CustomGroup("d2", "B", null, null))).isSuccess)
        // A create answer without an id is refused with an IllegalStateException.
        assertTrue(web.createCustomGroup("B", DocMarketType.Us).exceptionOrNull() is IllegalStateException)

        // A new group is sent as a StockGroup with an empty stock list, and DocMarketType.Tw is
        // written as TW.
        assertEquals("""{"displayName":"A","marketType":"TW","type":"StockGroup","stocks":[]}""", next("POST", "/custom-group/api"))
        // The list is fetched with a percent-encoded query that names the type and the market
        // type, joined by a comma.
        next("GET", "/custom-group/api?query=type%3AStockGroup%2CmarketType%3ATW")
        // documentOrders maps each id to its 1-based position in the list passed to
        // updateConfiguration.
        assertEquals("""{"documentOrders":{"d1":1,"d2":2}}""", next("PUT", "/custom-group/api/_configuration"))
        assertEquals(CustomGroup("d1", "A", DocMarketType.Tw, emptyList()), created)
        assertEquals(listOf(CustomGroup("d1", "A", DocMarketType.Tw, listOf("2330"))), groups)
    }
}
