package com.privovio.datingvoice

import android.Manifest
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.test.platform.app.InstrumentationRegistry
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.SocialAiServer
import java.io.File

/**
 * The app's start under Robolectric (the Android host): its own Application and MainActivity, the
 * first screen written to target/datingvoice-start.png. Run by
 * `mvn -B -q test -Dtest=DatingVoiceStart -Dsurefire.failIfNoSpecifiedTests=false`; the backend
 * hosts come from -Ddatingvoice.socialUrl and -Ddatingvoice.toolUrl, else from the replacement
 * server (stubs/standin/SocialAiServer.kt) started here and stopped after. The FCM token comes from
 * the push-token stand-in (stubs/standin/PushTokenRegistrar.kt) that the manifest lists.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DatingVoiceApplication::class)
class DatingVoiceStart {
    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun start() {
        // Without -Ddatingvoice.socialUrl the replacement server of stubs/standin is started here.
        val server = if (System.getProperty("datingvoice.socialUrl") == null) SocialAiServer.start() else null
        server?.let {
            System.setProperty("datingvoice.socialUrl", it.socialUrl)
            System.setProperty("datingvoice.toolUrl", it.toolUrl)
            println("replacement server: ${it.socialUrl} (social), ${it.toolUrl} (tool)")
        }
        try {
            show()
        } finally {
            server?.stop()
        }
    }

    private fun show() {
        val activity = startMainActivity()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("app/target").mkdirs()
        File("app/target/datingvoice-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("first screen: " + screenTexts(root) + " -> app/target/datingvoice-start.png")
    }

    companion object {
        /**
         * Outside addresses go to a dead proxy on this machine (Firebase would call Google);
         * loopback, where a replacement server listens, stays direct. The install-time
         * permissions that the manifest asks for are granted, as a device does, before the
         * Application (created lazily, see this package's robolectric.properties) starts
         * Firebase: without them Firebase Analytics disables itself. The active network gets
         * the internet capability that a device's network has (Coil fetches nothing without it).
         */
        fun keepOffTheInternet() {
            for (scheme in listOf("http", "https")) {
                System.setProperty("$scheme.proxyHost", "127.0.0.1")
                System.setProperty("$scheme.proxyPort", "9")
            }
            shadowOf(ContextWrapper(InstrumentationRegistry.getInstrumentation().context))
                .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK)
            val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            network.getNetworkCapabilities(network.activeNetwork)?.let { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        }

        fun startMainActivity(): MainActivity {
            keepOffTheInternet()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        /** The texts and content descriptions the Compose screen under [view] shows. */
        fun screenTexts(view: View): List<String> = when (view) {
            is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
                node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
                    node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
            }
            is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
