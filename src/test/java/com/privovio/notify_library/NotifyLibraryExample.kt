/*
 * Runs notify_library's push flow end to end under Robolectric against MemberServer. startHost
 * wires up Koin, Firebase and WorkManager's test driver, and ExampleMessagingService plays the
 * host's subclass of the library's messaging service. The test feeds the service a token, then a
 * message, then enqueues a click as a tap would, and after each step it waits with ranWork for
 * that step's worker. It then prints what the server recorded. stopHost must undo startHost before
 * anything starts the host again.
 */
package com.privovio.notify_library

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.notify_library.fcm.CMoneyBaseMessagingService
import com.privovio.notify_library.variable.CommonNotification
import com.privovio.notify_library.worker.AddArriveCountWorker
import com.privovio.notify_library.worker.AddClickCountWorker
import com.privovio.notify_library.worker.AddGuestTokenWorker
import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MemberServer

/**
 * A host app's push service: the library counts each message's arrival, then hands it on here.
 */
class ExampleMessagingService : CMoneyBaseMessagingService() {
    /**
     * Only records the parsed notification; the RemoteMessage itself is not used.
     */
    override fun dealWithCommonNotification(commonNotification: CommonNotification, remoteMessage: RemoteMessage) {
        received += commonNotification
        println("ExampleMessagingService got $commonNotification")
    }

    companion object {
        /**
         * Kept in the companion, so the list outlives each service instance and each test, and
         * callers must clear it between tests.
         */
        val received = mutableListOf<CommonNotification>()
    }
}

/** Starts the host's part: Koin with backend2 and notification, Firebase, and WorkManager's test driver. */
fun startHost(domainUrl: String): GlobalBackend2Manager {
    val context = RuntimeEnvironment.getApplication()
    // Starts the global Koin context and takes the manager from it; calling this twice without
    // stopHost in between fails, since Koin refuses a second start.
    val manager = startKoin { modules(backend2Module, notificationServiceModule) }.koin.get<GlobalBackend2Manager>()
    manager.appId = 1
    // Sends every backend2 call to the given server root, so the workers' requests reach
    // MemberServer or a MockWebServer.
    manager.globalDomainUrl = domainUrl
    // The options only need to be well formed for FirebaseApp to start; the default app must not
    // exist yet, or initializeApp throws.
    FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("voice").build())
    // Replaces the real WorkManager so that enqueued work runs in this process and can be queried
    // by tag.
    WorkManagerTestInitHelper.initializeTestWorkManager(context)
    return manager
}

/**
 * Undoes each part of startHost so the next test can start Koin and the default FirebaseApp again.
 */
fun stopHost() {
    stopKoin()
    FirebaseApp.getInstance().delete()
    WorkManagerTestInitHelper.closeWorkDatabase()
}

/** The work of this worker class once it has run: finished, or waiting for a retry. */
inline fun <reified W> ranWork(): WorkInfo {
    // Polls up to 400 times with a 25 ms sleep, about ten seconds of waiting, before giving up.
    repeat(400) {
        // Robolectric holds main-looper tasks until the looper is idled; without this, work posted
        // to the main thread would never run.
        shadowOf(Looper.getMainLooper()).idle()
        // WorkManager tags each request with its worker's class name. singleOrNull also gives null
        // when two requests of that class match, so that case times out as well. ENQUEUED with
        // runAttemptCount above zero means the worker ran and asked for a retry.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(W::class.java.name).get()
            .singleOrNull { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
            ?.let { return it }
        Thread.sleep(25)
    }
    error("${W::class.java.simpleName} did not run")
}

/**
 * Does a host app's part for notify_library against the stand-in notification server
 * (stubs/standin/MemberServer.kt): FCM gives the service a new token and a message, the user taps
 * the notification, and WorkManager runs the workers. Run it with
 * `mvn -B -q test -Dtest=NotifyLibraryExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyLibraryExample {
    @Test
    fun run() = runBlocking {
        // use closes the server after the block, and the finally below stops the host even when a
        // step throws.
        MemberServer().use { server ->
            startHost(server.url)
            try {
                val service = Robolectric.buildService(ExampleMessagingService::class.java).create().get()
                // No access token is set on the manager, so this new token goes to
                // AddGuestTokenWorker.
                service.onNewToken(FirebaseMessaging.getInstance().token.await())
                println("AddGuestTokenWorker: ${ranWork<AddGuestTokenWorker>().state}")
                // The data keys are the ones the library reads; sn 42 is what the arrive and click
                // counts are keyed by.
                val message = RemoteMessage.Builder("app@fcm.googleapis.com").setData(
                    mapOf("sn" to "42", "title" to "New reply", "msg" to "Someone answered your post", "analyticsLabels" to "[\"reply\"]")
                ).build()
                service.onMessageReceived(message)
                println("AddArriveCountWorker: ${ranWork<AddArriveCountWorker>().state}")
                // Parses the message again to get the fields a tap reports; analyticsLabels may be
                // null, hence orEmpty.
                val tapped = CommonNotification(message)
                PushNotificationLogWorkerFactory.enqueueClickedCount(
                    service, tapped.sn, tapped.title, tapped.message, tapped.analyticsLabels.orEmpty()
                )
                println("AddClickCountWorker: ${ranWork<AddClickCountWorker>().state}")
                println("The stand-in got:")
                server.received.forEach { println("  ${it.method} ${it.path} ${it.body}") }
                // After one message and one tap, both count maps should hold sn 42 once.
                println("  arrive counts ${server.arriveCounts}, click counts ${server.clickCounts}, guest tokens ${server.guestTokens}")
            } finally {
                stopHost()
            }
        }
    }
}
