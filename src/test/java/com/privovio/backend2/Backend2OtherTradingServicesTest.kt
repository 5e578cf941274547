/*
 * Tests the broker-data, ocean, common-use, data and front-end-logger Webs on MockServiceTest,
 * which is built with their five Koin modules. Each test queues answers with answer and makes its
 * calls. It then goes through the recorded requests in order with next, passing the expected
 * method and path, and compares the returned body where the body matters. The checks cover how
 * enums and wrapper values become query parameters, how a list parameter repeats its key, and how
 * an error State becomes a ServerException.
 */
package com.privovio.backend2

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.brokerdatatransmission.di.brokerDataTransmissionServiceModule
import com.privovio.backend2.brokerdatatransmission.service.BrokerDataTransmissionWeb
import com.privovio.backend2.brokerdatatransmission.service.api.Country
import com.privovio.backend2.commonuse.di.commonUseModule
import com.privovio.backend2.commonuse.service.CommonUseWeb
import com.privovio.backend2.data.di.dataServiceModule
import com.privovio.backend2.data.service.DataWeb
import com.privovio.backend2.frontendlogger.di.frontEndLoggerServiceModule
import com.privovio.backend2.frontendlogger.service.FrontEndLoggerWeb
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.Relation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class Backend2OtherTradingServicesTest : MockServiceTest(
    brokerDataTransmissionServiceModule, oceanServiceModule, commonUseModule, dataServiceModule, frontEndLoggerServiceModule
) {

    @Test
    fun brokerDataTransmission_namesTheCountry_andDeletesTheBrokers(): Unit = runBlocking {
        // Only the number of consents is checked, so two empty objects are enough. The 204 answers
        // the delete, which returns no data.
        answer(200, "[{},{}]")
        answer(204)
        val web = koin.get<BrokerDataTransmissionWeb>()

        assertEquals(2, web.getConsents(Country.Taiwan).getOrThrow().size)
        assertTrue(web.deleteBrokerStockData(Country.Taiwan, listOf("b1", "b2")).isSuccess)

        // Country.Taiwan is sent as TW. brokerIds repeats once per id, in the given order.
        next("GET", "/BrokerDataTransmission/Consent?country=TW")
        next("DELETE", "/BrokerDataTransmission/api/brokerstockdata?country=TW&brokerIds=b1&brokerIds=b2")
    }

    @Test
    fun ocean_sendsTheFlags_andReadsTheBadgeListAsInts(): Unit = runBlocking {
        answer(200, "{}")
        answer(200, "[3,5]")
        val web = koin.get<OceanWeb>()

        // ChannelNeedInfo(6) and Relation(1) go out as their wrapped numbers under NeedInfo and
        // Relation.
        assertTrue(web.getMemberClubs(11, ChannelNeedInfo(6), Relation(1)).isSuccess)
        assertEquals(listOf(3, 5), web.getUnreadBadges().getOrThrow())

        next("GET", "/OceanService/api/GetClub/GetMemberClubs?MemberChannelId=11&NeedInfo=6&Relation=1")
        next("GET", "/OceanService/api/Badge/GetUnreadBadges")
    }

    @Test
    fun commonUse_postsTheQuery(): Unit = runBlocking {
        answer(200, """{"data":{"n":1}}""")

        val data = koin.get<CommonUseWeb>().query("{ n }").getOrThrow()

        // next returns the request body: the query text wrapped in a JSON object under "query".
        assertEquals("""{"query":"{ n }"}""", next("POST", "/CommonUse/graphql"))
        // The answer comes back as a JSON tree, so fields are reached by name.
        assertEquals(1, data["data"].asJsonObject["n"].asInt)
    }

    @Test
    fun data_fundIdTable_andAnErrorStateIsServerException(): Unit = runBlocking {
        answer(200, """{"State":1,"Title":["id","name"],"Data":[["1","A"]]}""")
        answer(200, """{"State":3}""")
        val web = koin.get<DataWeb>()

        // The answer with State 1 is parsed into the title row and the data rows. The same call
        // then meets the State 3 answer and fails.
        val table = web.getFundIdData(fundId = 5, params = "p").getOrThrow()
        val error = web.getFundIdData(fundId = 5, params = "p").exceptionOrNull()

        // Only the first of the two requests is checked.
        next("GET", "/DataService/api/FundId?fundId=5&params=p")
        assertEquals(listOf("id", "name"), table.title)
        assertEquals(listOf(listOf("1", "A")), table.data)
        assertTrue(error is ServerException)
    }

    @Test
    fun frontEndLogger_postsTheContent(): Unit = runBlocking {
        answer(204)

        assertTrue(koin.get<FrontEndLoggerWeb>().log(mapOf("event" to "open", "count" to 2)).isSuccess)

        // The map is sent as a JSON object in insertion order, with the Int kept as a number.
        assertEquals("""{"event":"open","count":2}""", next("POST", "/FrontEndLogger/api/Log"))
    }
}
