/*
 * Feeds Firebase messages straight into FcmMessagingService under Robolectric and follows a data
 * message to its end. The message becomes a notification on the app's default channel and an
 * arrival event in Mixpanel and Firebase Analytics. Its tap intent restarts MainActivity with the
 * payload, which HomeViewModel turns into a jump to the post. A second test checks that an empty
 * message posts nothing. The private getters read the Application on each use, so they follow the
 * current test's Application.
 */
package com.privovio.datingvoice.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.privovio.datingvoice.DatingVoiceApplication
import com.privovio.datingvoice.DatingVoiceStart
import com.privovio.datingvoice.MainActivity
import com.privovio.datingvoice.MainViewModel
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.EventLogging
import com.privovio.datingvoice.ui.view.home.HomeViewModel
import com.privovio.datingvoice.ui.view.home.model.HomeEffect
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.nav.model.NavPath
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = DatingVoiceApplication::class)
class PushTest {
    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val manager get() = context.getSystemService(NotificationManager::class.java)!!
    private val notifications get() = shadowOf(manager)

    private fun receive(message: RemoteMessage) {
        // The network is set up and the Firebase interceptor installed before the service runs, so
        // the arrival event logged during onMessageReceived is caught.
        DatingVoiceStart.keepOffTheInternet()
        EventLogging.listenToFirebase(context)
        // setupService runs the service's onCreate before the message is handed to it.
        Robolectric.setupService(FcmMessagingService::class.java).onMessageReceived(message)
        // Drains the work the service posted to the main thread, so the notification exists before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMessageBecomesANotificationWhoseTapLeadsHomeToThePost() {
        // This exact JSON string is expected back, unchanged, in the payload after the tap.
        val parameter = """{"targetType":2,"contentId":"post7","commentId":"comment3"}"""
        receive(RemoteMessage.Builder("app@fcm").setData(mapOf("title" to "New reply", "msg" to "Someone answered", "parameter" to parameter)).build())

        // single() fails unless exactly one notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals(context.getString(R.string.default_notification_channel_name), manager.getNotificationChannel(notification.channelId).name)
        assertEquals("New reply", shadowOf(notification).contentTitle)
        assertEquals("Someone answered", shadowOf(notification).contentText)

        // The arrival is an event the flow logs: it reaches Mixpanel and Firebase Analytics.
        EventLogging.assertLogged(context, "broadcast_arrive", "2")

        // A later message for another post leaves this notification's target as it was.
        Thread.sleep(2)
        receive(RemoteMessage.Builder("app@fcm").setData(mapOf("title" to "Later", "parameter" to """{"targetType":2,"contentId":"post8"}""")).build())
        // Sending the first notification's PendingIntent only records the activity start on the
        // Application's shadow. That intent is read back and used to build MainActivity by hand.
        notification.contentIntent.send()
        val tap = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // MainActivity's viewModel is a delegated property, so its backing field has the $delegate
        // suffix. Reading the Lazy's value gives the MainViewModel the activity holds.
        val keeper = MainActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
        val payload = ((keeper.get(activity) as Lazy<*>).value as MainViewModel).uiState.value.payload!!
        // The payload keeps the first message's target type and parameter JSON, not the later
        // message's.
        assertEquals(NotificationPayload(2, parameter), payload)

        // The home page hands the payload to its view model, which leads to the post.
        val home = GlobalContext.get().get<HomeViewModel>()
        home.sendEvent(HomeEvent.DealMessagePayload(payload))
        // Moves the main looper's clock a second ahead, so work the view model scheduled within
        // that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // first() waits for the next effect, and withTimeout makes a missing effect fail after
        // five seconds instead of hanging.
        val effect = runBlocking { withTimeout(5000) { home.uiEffect.first() } }
        assertEquals(HomeEffect.JumpPath(NavPath.Post("post7", "comment3")), effect)
    }

    @Test
    fun aMessageWithNeitherDataNorNotificationPostsNothing() {
        // A message built with neither data nor a notification part.
        receive(RemoteMessage.Builder("app@fcm").build())
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
