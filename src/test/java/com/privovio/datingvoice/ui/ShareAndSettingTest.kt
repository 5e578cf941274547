/*
 * Drives two Compose pages, the share page and the settings page, in a plain ComponentActivity
 * with ViewModels taken from the app's Koin graph. It checks what leaves the app: toasts, a shared
 * image served by the FileProvider, started intents and logged analytics events. Events are sent
 * straight to the ViewModels, and idle() drains the main looper after each so the resulting
 * dialog, toast or intent exists before it is checked. click searches every Compose root under a
 * view, which is how buttons inside a dialog's own window are reached.
 */
package com.privovio.datingvoice.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.google.firebase.FirebaseApp
import com.privovio.datingvoice.DatingVoiceApplication
import com.privovio.datingvoice.DatingVoiceStart
import com.privovio.datingvoice.R
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.ui.view.post.model.AiComment
import com.privovio.datingvoice.ui.view.post.model.MyPost
import com.privovio.datingvoice.ui.view.post.model.PostState
import com.privovio.datingvoice.ui.view.setting.SettingPage
import com.privovio.datingvoice.ui.view.setting.SettingViewModel
import com.privovio.datingvoice.ui.view.setting.model.SettingEvent
import com.privovio.datingvoice.ui.view.share.ShareEvent
import com.privovio.datingvoice.ui.view.share.SharePage
import com.privovio.datingvoice.ui.view.share.ShareViewModel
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.core.content.FileProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DatingVoiceApplication::class)
class ShareAndSettingTest {
    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The network is set up and the Firebase interceptor installed before the activity is built,
     * so events logged from then on can be asserted.
     */
    private fun host(): ComponentActivity {
        DatingVoiceStart.keepOffTheInternet()
        EventLogging.listenToFirebase(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    /** Clicks the clickable node under [root] that shows [text]. */
    private fun click(root: View, text: String) {
        // Merged nodes are searched so that a button's text and its click action sit on the same
        // node. first() throws when nothing matches, failing the test.
        val node = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.first { n ->
            SemanticsActions.OnClick in n.config &&
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
        }
        // Runs the click handler directly, and idle() then lets the recomposition and effects it
        // causes run.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * A dialog has its own window, so its Compose root lies under that window's decor view rather
     * than the activity's.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun sharingAPostSendsTheCaptureOfItsWindowedCommentsThroughTheFileProvider() {
        val activity = host()
        // Twelve comments, c1 to c12, each with a short text.
        val comments = (1..12).map { AiComment("c$it", "", "AI friend", "Comment $it", 0L, "ai1", false, false, false) }
        // The post text is one phrase repeated six times, long enough to span whole lines, which
        // the pixel check below expects to be absent from the capture.
        val state = PostState(User("", "Mia", "", Gender.Female), MyPost("A walk by the river at dusk ".repeat(6), 0L, null), comments, "", false, true, false, false, null, false, null)
        val viewModel = GlobalContext.get().get<ShareViewModel>()
        // As on the post page, the share page lies over a page that fills the screen.
        activity.setContent { Box(Modifier.fillMaxSize()) { SharePage(state, 2, viewModel) } }
        idle()
        // Opens the share dialog whose button is clicked next, in the newest dialog's window.
        viewModel.sendEvent(ShareEvent.SetShowShareScreen)
        idle()
        click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.facebook))

        // No Facebook app on this host: the image is written and served, and the page says so.
        assertEquals(activity.getString(R.string.share_fail).format("Facebook"), ShadowToast.getTextOfLatestToast())
        // single() fails unless exactly one image was written to the cache's images folder.
        val file = File(activity.cacheDir, "images").listFiles()!!.single()
        // getUriForFile throws unless this authority and the images folder are configured for the
        // provider, so this also checks the provider setup.
        val uri = FileProvider.getUriForFile(activity, "com.privovio.datingvoice.provider", file)
        val image = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        File("app/target").mkdirs()
        // The capture is kept in app/target so it can be looked at after the run.
        File("app/target/datingvoice-share.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Comments 3 to 12 and the confirm button, drawn off-screen at the window's width: ten short dark lines
        // of text (each comment's), none of the post's long ones.
        assertEquals(activity.window.decorView.width, image.width)
        // For each row y, the x positions of dark pixels, meaning red, green and blue sum to under
        // 250. A gray of 80 per channel sums to 240 and counts, while 90 per channel sums to 270
        // and does not.
        val dark = (0 until image.height).map { y ->
            (0 until image.width).filter { x -> image.getPixel(x, y).let { (it shr 16 and 0xff) + (it shr 8 and 0xff) + (it and 0xff) < 250 } }
        }
        // A row starts a line of text when it has dark pixels and the row above has none. Ten such
        // starts are expected, one per comment shown.
        assertEquals(10, dark.indices.count { y -> dark[y].isNotEmpty() && (y == 0 || dark[y - 1].isEmpty()) })
        // Every dark pixel lies in the left half, so no line runs across the image the way the
        // long post text would.
        assertTrue(dark.flatten().all { it < image.width / 2 })

        viewModel.sendEvent(ShareEvent.SetShowShareScreen)
        idle()
        // The second share chooses saving the picture, which ends in the success toast instead of
        // a failure.
        click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.save_picture))
        assertEquals(activity.getString(R.string.save_image_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsOpenLinksShareTheAppMailCustomerServiceAndGoBack() {
        val activity = host()
        val viewModel = GlobalContext.get().get<SettingViewModel>()
        // Set by the page's back callback, so the last step can see that OnClickBack reached it.
        var back = false
        activity.setContent { SettingPage(model = viewModel, backToPreviousPage = { back = true }) }
        idle()

        viewModel.sendEvent(SettingEvent.OnClickPrivacyPolicy(R.string.privacy_policy_url))
        idle()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(activity.getString(R.string.privacy_policy_url), tab.dataString)
        // That extra is the session key that a Custom Tabs intent carries, so the link opens in a
        // custom tab.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))

        viewModel.sendEvent(SettingEvent.OnClickCustomerService)
        idle()
        // The mail intent may not have started after one idle, so it is polled.
        val mail = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // In the mailto data, the address comes before '?' and the query after it.
        assertEquals(activity.getString(R.string.customer_service_email), mail.data!!.schemeSpecificPart.substringBefore('?'))
        // getQueryParameter works only on hierarchical URIs and mailto: is opaque, so the query is
        // parsed again under a dummy hierarchical URI.
        val body = Uri.parse("x://y?" + mail.data!!.encodedQuery).getQueryParameter("body")!!.lines()
        assertEquals("App version: 1.0.7(29)", body[0])
        assertEquals("OS version: " + Build.VERSION.RELEASE, body[1].trim())

        // The chooser's pick is broadcast to ChooserReceiver, which logs the chosen app.
        viewModel.sendEvent(SettingEvent.OnClickShareApp)
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.share_app_msg), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // A package with a label is installed so that the receiver can resolve the chosen
        // component to a name. The logged value expected below is that label.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "jp.naver.line.android"
            applicationInfo = ApplicationInfo().apply { packageName = "jp.naver.line.android"; nonLocalizedLabel = "LINE" }
        })
        val pick = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("jp.naver.line.android", "jp.naver.line.Share"))
        // Sending the chooser's result IntentSender with EXTRA_CHOSEN_COMPONENT does what the
        // system does after the user picks an app.
        chooser.getParcelableExtra<android.content.IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(activity, 0, pick, null, null)
        idle()
        // assertLogged polls both Mixpanel's queue and the Firebase interceptor for up to about
        // five seconds.
        EventLogging.assertLogged(activity, "set_share_click", "LINE")

        viewModel.sendEvent(SettingEvent.OnClickBack)
        idle()
        assertTrue(back)
    }

    /**
     * Tries up to 100 times, 50 ms apart, idling the looper between tries. The last get()!! throws
     * if the value is still null, failing the test.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(100) { get()?.let { return it }; Thread.sleep(50); idle() }
        return get()!!
    }
}
