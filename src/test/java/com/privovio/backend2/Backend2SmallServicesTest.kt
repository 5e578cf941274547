/*
 * Tests the note-extension, product-data-provider, Emily, CRM, client-configuration, crawl-setting
 * and image-recognition Webs against a MockWebServer. The Koin and manager setup per instance is
 * the same as in Backend2ContentServicesTest. Each test queues answers in call order, calls the
 * Web, and then checks the recorded request, mostly through assertPost, which matches method,
 * path, bearer header and exact body. The checks centre on what each Web changes between its
 * arguments and the request or result: unit conversion, fixed fields, repeated query keys, and how
 * incomplete answers are skipped or turned into failures.
 */
package com.privovio.backend2

import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.clientconfiguration.service.ClientConfigurationWeb
import com.privovio.backend2.clientconfiguration.service.api.ConfigKey
import com.privovio.backend2.crawlsetting.service.CrawlSettingWeb
import com.privovio.backend2.crm.service.CrmWeb
import com.privovio.backend2.emilystock.service.EmilyWeb
import com.privovio.backend2.imagerecognition.service.ImageRecognitionWeb
import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import com.privovio.backend2.productdataprovider.service.ProductDataProviderWeb
import com.privovio.backend2.productdataprovider.service.api.Product
import com.privovio.backend2.productdataprovider.service.api.SaleItem
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication

/**
 * One call of each small content and settings service, through the Web that its Koin module builds,
 * against a mock server; and the rules their Webs add to the body.
 */
class Backend2SmallServicesTest {
    private val server = MockWebServer().apply { start() }
    private val koin = koinApplication { modules(listOf(backend2Module) + contentServicesModules) }.koin
    private val domain = server.url("/").toString()

    init {
        koin.get<GlobalBackend2Manager>().apply {
            appId = 7
            globalDomainUrl = domain
            accessToken = AccessToken("access-1")
            identityToken = IdentityToken("""{"memberGuid":"guid-1","memberId":"42"}""")
        }
    }

    @After
    fun tearDown() = server.shutdown()

    private fun answer(code: Int, body: String? = null) =
        server.enqueue(MockResponse().setResponseCode(code).apply { body?.let(::setBody) })

    /**
     * readUtf8 consumes the recorded body, so each request's body can be checked only once.
     */
    private fun RecordedRequest.assertPost(path: String, body: String) {
        assertEquals("POST $path", "$method ${this.path}")
        assertEquals("Bearer access-1", getHeader("Authorization"))
        assertEquals(body, this.body.readUtf8())
    }

    @Test
    fun noteExtension_createCommentInSeconds_deleteTakesNoContent() = runBlocking {
        answer(200, """{"commentId":8}""")
        answer(204)
        val web = koin.get<NoteExtensionWeb>()

        // 1500 goes out as createTime 1, so the value is turned into whole seconds with the
        // fraction dropped. The empty image url is still sent, as an empty string.
        assertEquals(8L, web.createComment(3, 1500, "hi", "").getOrThrow().commentId)
        assertTrue(web.deleteComment(3, 8).isSuccess)

        server.takeRequest().assertPost(
            "/NoteExtension/api/Comment/Create/3", """{"createTime":1,"content":{"text":"hi","imageUrl":""}}"""
        )
        // The delete names note 3 and comment 8 in its path.
        assertEquals("DELETE /NoteExtension/api/Comment/Delete/3/8", server.takeRequest().let { "${it.method} ${it.path}" })
    }

    @Test
    fun productDataProvider_productBySalesId_missingSaleFails_incompleteSaleItemsSkipped() = runBlocking {
        answer(200, """{"data":{"saleInfo":{"name":"S","price":10.5,"productId":4,
            "productInformation":{"name":"P","authorInfoSet":[{"authorName":"A"}]}}}}""")
        answer(200, """{"data":{"saleInfo":null}}""")
        answer(200, """{"data":{"productInfoSet":[{"id":4,"name":"P","saleInfoSet":[{"id":1,"name":"S","isShow":true},{"id":2}]}]}}""")
        val web = koin.get<ProductDataProviderWeb>()

        val product = web.getProductBySalesId(11).getOrThrow()

        server.takeRequest().run {
            assertEquals("POST /ProductDataProvider/graphql", "$method $path")
            // Only the tail of the GraphQL body is checked: the sales id 11 is sent as
            // variables.id.
            assertTrue(body.readUtf8().endsWith(""","variables":{"id":11}}"""))
        }
        // The Product takes the sale's name and price, the productId, the first author's name and
        // the product name. Values the answer lacks come out as 0.0 and an empty string.
        assertEquals(Product("S", 10.5, 0.0, 4, "A", "P", ""), product)
        // A null saleInfo fails the call with IllegalArgumentException.
        assertTrue(web.getProductBySalesId(12).exceptionOrNull() is IllegalArgumentException)
        // The sale entry with only id 2 is left out. The other one is paired with its product's id
        // and name.
        assertEquals(listOf(SaleItem(4, "P", 1, "S", true)), web.getSalesItemBySubjectId(4).getOrThrow())
    }

    @Test
    fun emily_targetStockInfos_sendsEachKey() = runBlocking {
        answer(200, """{"Consensus":[{"Key":"2330","Value":1}]}""")

        val infos = koin.get<EmilyWeb>().getTargetStockInfos(true, listOf("2330", "2317")).getOrThrow()

        // isTeacherDefault is passed by the caller, appId and memberGuid come from the manager,
        // and commKeys repeats once per key.
        assertEquals(
            "/EmilyFixedStock/api/EmilyStock/GetTargetStockInfos?isTeacherDefault=true&appId=7&memberGuid=guid-1&commKeys=2330&commKeys=2317",
            server.takeRequest().path
        )
        assertEquals(listOf("2330" to 1), infos.consensus!!.map { it.key to it.value })
    }

    @Test
    fun crm_createLiveChat_givesTheUrl_orEmpty() = runBlocking {
        answer(200, """{"liveChatUrl":"https://chat.example/1"}""")
        answer(200, "{}")
        val web = koin.get<CrmWeb>()

        assertEquals("https://chat.example/1", web.createLiveChat(true).getOrThrow())
        // An answer without liveChatUrl gives an empty string, not a failure. Only the first
        // request is checked below.
        assertEquals("", web.createLiveChat(false).getOrThrow())
        server.takeRequest().assertPost("/CRM/livechat", """{"isPro":true}""")
    }

    @Test
    fun clientConfiguration_getConfig_sendsTheKeys_dropsEntriesWithoutValue() = runBlocking {
        answer(200, """{"configs":[{"key":"a","value":"{\"x\":1}"},{"key":"b"}]}""")

        val configs = koin.get<ClientConfigurationWeb>().getConfig(listOf(ConfigKey("a"), ConfigKey("b"))).getOrThrow()

        // The keys go out as a bare JSON array of their string values.
        assertEquals("""["a","b"]""", server.takeRequest().body.readUtf8())
        // Entry b has no value and is dropped. The value of a prints as the object text it held.
        assertEquals(listOf("a" to """{"x":1}"""), configs.map { it.key.stringValue to it.value.toString() })
    }

    @Test
    fun crawlSetting_cathayCaStatus_postsTheKey() = runBlocking {
        // The answer is a bare JSON string, and the Web returns its content without the quotes.
        answer(200, "\"Applied\"")

        assertEquals("Applied", koin.get<CrawlSettingWeb>().getCathayCaStatus("k", domain).getOrThrow())
        server.takeRequest().assertPost("/CrawlSettingService/cathaycastatus", """{"userInfoKey":"k"}""")
    }

    @Test
    fun imageRecognition_getPictureWords_sendsTheImageInBase64() = runBlocking {
        answer(200, """{"words":["a"]}""")

        // 5 is sent as expectLength. usingService is not an argument, so the Web fills it in, and
        // the two bytes go out Base64-encoded in base64Image.
        val words = koin.get<ImageRecognitionWeb>().getPictureWords(byteArrayOf(1, 2), 5, domain = domain).getOrThrow()

        server.takeRequest().assertPost(
            "/ImageRecognitionService/getpicturewords", """{"expectLength":5,"usingService":"GOO","base64Image":"AQI\u003d\n"}"""
        )
        assertEquals(listOf("a"), words.words)
    }
}
