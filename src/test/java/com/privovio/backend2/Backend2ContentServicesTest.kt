/*
 * Tests the chat, notes, notification2, portal and video-channel Webs against an OkHttp
 * MockWebServer. Each test queues canned answers in the order its calls will use them, makes the
 * calls, and reads the recorded requests back in the same order to check method, path, bearer
 * header and body. The Koin graph and the GlobalBackend2Manager are built per test instance, so
 * app id 7, guid-1 and access-1 show up in every request. The error checks show two cases that
 * both come back as a ServerException: an Error object inside a 200 answer, which keeps its code
 * and message, and an answer of the wrong shape, which gets code -1.
 */
package com.privovio.backend2

import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.chat.service.ChatRoomWeb
import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.backend2.notification2.service.Notification2Web
import com.privovio.backend2.portal.service.PortalWeb
import com.privovio.backend2.portal.service.api.ForecastValue
import com.privovio.backend2.videochannel.service.VideoChannelWeb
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
 * One call of each content and settings service with a list or error-carrying body, through the Web
 * that its Koin module builds, against a mock server; and the error branches of those Webs.
 */
class Backend2ContentServicesTest {
    /**
     * Started in the initialiser so that its url exists before the manager is pointed at it. JUnit
     * makes a new instance for each test, so each test gets its own server, and tearDown shuts it
     * down.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * koinApplication builds a Koin that is not registered globally, so no stopKoin is needed
     * between tests.
     */
    private val koin = koinApplication { modules(listOf(backend2Module) + contentServicesModules) }.koin
    private val domain = server.url("/").toString()

    /**
     * The Webs read these values from the manager: appId and memberGuid reappear as AppId and Guid
     * in the bodies, and the access token as the bearer header.
     */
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

    /**
     * MockWebServer serves queued answers first in, first out, one per request.
     */
    private fun answer(code: Int, body: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    private fun RecordedRequest.assertMember(method: String, path: String) {
        assertEquals("$method $path", "${this.method} ${this.path}")
        assertEquals("Bearer access-1", getHeader("Authorization"))
    }

    /**
     * Casts the failure to ServerException and pairs its code with its message. The cast also
     * fails the test if the Result succeeded or failed with another exception type.
     */
    private fun Result<*>.serverError() = (exceptionOrNull() as ServerException).let { it.code to it.message }

    @Test
    fun chat_historyFromLatest_sendsTheRange_keepsOnlyWholeMessages_messageWithoutIdFails() = runBlocking {
        // The list holds a whole message, a null and an entry without id. The second answer, an
        // object without id, is left for getMessageById.
        answer(200, """[{"id":1,"content":"hi"},null,{"content":"no id"}]""")
        answer(200, """{"content":"no id"}""")
        val web = koin.get<ChatRoomWeb>()

        val messages = web.getHistoryMessageFromLatest(5, 20, 1000L, true).getOrThrow()

        // The range arguments land in the path: 20 as fetchCount and 1000 as start, with end sent
        // as 0.
        server.takeRequest().assertMember("GET", "/api/Chatroom/5/Message/Latest?fetchCount=20&start=1000&end=0")
        // Only the entry with an id is kept. The null and the id-less entry are dropped without
        // failing the list.
        assertEquals(listOf(1L to "hi"), messages.map { it.id to it.content })
        // For a single message, a missing id is an error instead: the Result holds an
        // IllegalArgumentException.
        assertTrue(web.getMessageById(9).exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun notes_fetchWritingPost_postsNumericTags_badTagSendsNothing_errorBodyIsServerException() = runBlocking {
        answer(200, """{"Notes":[{"NoteId":9,"Title":"t"}]}""")
        answer(200, """{"Error":{"Code":5,"Message":"no blog"}}""")
        val web = koin.get<NotesWeb>()

        // The tag strings are parsed before sending, so "12" and "7" go out as the numbers 12 and
        // 7 in Tags.
        val notes = web.fetchWritingPost(9, 2, listOf("12", "7")).getOrThrow()

        server.takeRequest().run {
            assertMember("POST", "/NotesService/api/Notes/GetNotesByTags")
            assertEquals("""{"AppId":7,"Guid":"guid-1","Tags":[12,7],"NoteId":9,"FetchCount":2}""", body.readUtf8())
        }
        assertEquals(listOf(9L to "t"), notes.map { it.noteId to it.title })
        // A tag that is not a number fails with NumberFormatException before any request is made.
        // A request count of 1 confirms this, and the queued error answer is still there for
        // getNotes.
        assertTrue(web.fetchWritingPost(9, 2, listOf("abc")).exceptionOrNull() is NumberFormatException)
        assertEquals(1, server.requestCount)
        // The Error object in a 200 answer becomes ServerException(5, "no blog").
        assertEquals(5 to "no blog", web.getNotes(0, 10, 30, 1, false).serverError())
    }

    /**
     * The type that each notify's CustomParameter string is decoded into.
     */
    data class Target(val target: String?)

    @Test
    fun notification2_historyNotifyAll_decodesEachCustomParameter() = runBlocking {
        /**
         * CustomParameter is a JSON document carried as a string inside the JSON, and the second
         * item has none.
         */
        answer(200, """[{"Sn":1,"Title":"T","CustomParameter":"{\"target\":\"post\"}"},{"Sn":2}]""")

        val notifies = koin.get<Notification2Web>().getHistoryNotifyAll(Target::class.java).getOrThrow()

        server.takeRequest().assertMember("GET", "/Notification2/api/History/All?appId=7")
        /**
         * The first string decodes to Target("post"). The item without CustomParameter gives null
         * rather than a failure.
         */
        assertEquals(listOf(1L to Target("post"), 2L to null), notifies.map { it.sn to it.customParameterData })
    }

    @Test
    fun portal_joinActivityAndAskAll_sendTheMember_rankingErrorsAreServerExceptions() = runBlocking {
        answer(200, """{"IsSuccess":true}""")
        answer(200, """{"Result":[{"CommKey":"2330","ForecastValue":"-1"}]}""")
        answer(200, """{"Error":{"Code":9,"Message":"closed"}}""")
        answer(200, """[1]""")
        val web = koin.get<PortalWeb>()

        // BULL is sent as the string "1" in ForecastValue, next to CommKey, AppId and Guid.
        assertEquals(true, web.joinActivity("2330", ForecastValue.BULL).getOrThrow().isSuccess)
        val forecasts = web.askAllMemberLastForecastInfo().getOrThrow().result!!

        server.takeRequest().run {
            assertMember("POST", "/CMPortal/api/GuessBullBear/JoinActivity")
            assertEquals("""{"AppId":7,"CommKey":"2330","ForecastValue":"1","Guid":"guid-1"}""", body.readUtf8())
        }
        // askAllMemberLastForecastInfo sends only AppId and Guid.
        assertEquals("""{"AppId":7,"Guid":"guid-1"}""", server.takeRequest().body.readUtf8())
        // The answer's "-1" maps back to ForecastValue.BEAR.
        assertEquals(listOf("2330" to ForecastValue.BEAR), forecasts.map { it.commKey to it.forecastValue })
        // The third answer, an Error object with status 200, becomes ServerException(9, "closed").
        assertEquals(9 to "closed", web.getRanking("2330", 10, 0).serverError())
        // The last answer, [1], carries no Error object, yet it still fails as a ServerException,
        // this time with code -1.
        assertEquals(-1, web.getRanking("2330", 10, 0).serverError().first)
    }

    @Test
    fun videoChannel_getYoutubeVideos_parsesTheArray_elseServerException() = runBlocking {
        answer(200, """[{"videoId":"v","title":"T","publishTime":99}]""")
        answer(200, """{"Error":{"Code":4,"Message":"no channel"}}""")
        answer(200, """["v"]""")
        val web = koin.get<VideoChannelWeb>()

        // The time argument 5 goes into the query next to amount=10, and the explicit domain is
        // the server url.
        val videos = web.getYoutubeVideos("ch", 10, 5, domain).getOrThrow()

        assertEquals("GET /podcast/api/v1/VideoChannel/ch/videos?amount=10&time=5", server.takeRequest().let { "${it.method} ${it.path}" })
        // publishTime is read as a Long, 99.
        assertEquals(listOf("v" to 99L), videos.map { it.videoId to it.publishTime })
        assertEquals(4 to "no channel", web.getYoutubeVideos("ch", 10, null, domain).serverError())
        // ["v"], an array of strings instead of video objects, fails with code -1.
        assertEquals(-1, web.getYoutubeVideos("ch", 10, null, domain).serverError().first)
    }
}
