/*
 * Checks how the library's messaging service drives its workers. An arriving message is reported
 * to the notify API and passed to the subclass. A new token is registered as a guest's or a
 * member's, depending on whether the manager holds an access token. A server error leaves the
 * worker waiting to retry. Each test starts the host itself, and tearDown stops it.
 */
package com.privovio.notify_library.fcm

import androidx.work.WorkInfo
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.notify_library.ExampleMessagingService
import com.privovio.notify_library.ranWork
import com.privovio.notify_library.startHost
import com.privovio.notify_library.stopHost
import com.privovio.notify_library.worker.AddArriveCountWorker
import com.privovio.notify_library.worker.AddGuestTokenWorker
import com.privovio.notify_library.worker.AddMemberTokenWorker
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.MemberServer

@RunWith(RobolectricTestRunner::class)
class CMoneyBaseMessagingServiceTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own service; it is
     * created before that test's startHost runs.
     */
    private val service = Robolectric.buildService(ExampleMessagingService::class.java).create().get()
    private val message = RemoteMessage.Builder("app@fcm.googleapis.com")
        .setData(mapOf("sn" to "42", "title" to "New reply", "msg" to "Hi", "analyticsLabels" to "[\"reply\",\"home\"]"))
        .build()

    @After
    fun tearDown() {
        stopHost()
        // The received list lives in a companion shared across tests, so it is emptied here.
        ExampleMessagingService.received.clear()
    }

    @Test
    fun receivedMessage_isCountedAsArrivedWithItsSnTitleAndLabels_andHandedToTheSubclass() = runBlocking {
        MemberServer().use { server ->
            startHost(server.url)
            service.onMessageReceived(message)

            assertEquals(WorkInfo.State.SUCCEEDED, ranWork<AddArriveCountWorker>().state)
            // single() also asserts that the arrival was the only request the server saw.
            val body = JsonParser.parseString(server.received.single().body).asJsonObject
            assertEquals("/notify/api/notification/arrive", server.received.single().path)
            assertEquals(42, body["sn"].asLong)
            assertEquals("New reply", body["title"].asString)
            // Compares raw JSON, so the labels must go out as an array in the given order, not as
            // the string from the message data.
            assertEquals("[\"reply\",\"home\"]", body["analyticsLabels"].toString())
            assertEquals(FirebaseMessaging.getInstance().token.await(), body["pushToken"].asString)
            assertEquals(mapOf(42L to 1), server.arriveCounts)
            assertEquals(42L, ExampleMessagingService.received.single().sn)
        }
    }

    @Test
    fun newToken_isRegisteredAsAGuestsWhenLoggedOut_andAsTheMembersWhenLoggedIn() = runBlocking {
        MemberServer().use { server ->
            val manager = startHost(server.url)
            val token = FirebaseMessaging.getInstance().token.await()

            service.onNewToken(token)
            assertEquals(WorkInfo.State.SUCCEEDED, ranWork<AddGuestTokenWorker>().state)
            assertEquals(setOf(token), server.guestTokens)

            // IdentityProviderWeb is not in the modules that startHost loads, so its module is
            // added to the running Koin context.
            loadKoinModules(identityProviderServiceModule)
            // MemberServer accepts any account that has no stored password and issues tokens for
            // it.
            val login = GlobalContext.get().get<IdentityProviderWeb>().loginByEmail("member@example.com", "secret")
            // With an access token set, the same push token now goes to the member endpoint, whose
            // request must carry a bearer token naming a member.
            manager.accessToken = AccessToken(login.getOrThrow().accessToken.orEmpty())
            service.onNewToken(token)
            assertEquals(WorkInfo.State.SUCCEEDED, ranWork<AddMemberTokenWorker>().state)
            assertEquals(listOf(token), server.memberTokens.values.toList())
            assertEquals(setOf(token), server.guestTokens)
        }
    }

    @Test
    fun failingServer_makesTheWorkerRetry() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(500))
            startHost(server.url("/").toString())
            service.onMessageReceived(message)

            val work = ranWork<AddArriveCountWorker>()
            // A worker that ran once and asked for a retry is left ENQUEUED with one attempt, the
            // state ranWork waits for.
            assertEquals(WorkInfo.State.ENQUEUED, work.state)
            assertEquals(1, work.runAttemptCount)
            assertEquals("/notify/api/notification/arrive", server.takeRequest().path)
        }
    }
}
