/*
 * Shows the least a host does to open the library. It starts Koin with backend2's modules plus
 * loginModule, builds the intent with IntentBuilder and a BackportSupport that points at the
 * MemberServer, and launches LoginLibraryMainActivity with the TO_LOGIN action. After checking
 * that LoginFragment is visible, it draws the whole window into a bitmap and saves it as a PNG.
 * Unlike LoginHostTest, it neither resets the library's cached singletons nor registers a result
 * listener.
 */
package com.privovio.loginlibrary

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.loginlibrary.di.loginModule
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.MemberServer

/**
 * A host's start of the login library: the host's Koin modules (backend2's manager and web
 * services, pointed at the stand-in member server) and the library's loginModule; the intent from
 * LoginLibraryMainActivity.IntentBuilder; the activity started, its first page written to
 * target/loginlibrary-first-page.png. Run it with
 * `mvn -B -q test -Dtest=LoginLibraryExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginLibraryExample {
    /**
     * A new server for each test instance, closed in stopHost.
     */
    private val server = MemberServer()

    @Before
    fun startHost() {
        // Koin's context is global, so stopHost's stopKoin must run before another test calls
        // startKoin.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                backend2Module, identityProviderServiceModule, commonServiceModule, cellphoneServiceModule,
                profileServiceModule, notificationServiceModule, authorizationServiceModule, loginModule
            )
        }
    }

    @After
    fun stopHost() {
        stopKoin()
        server.close()
    }

    @Test
    fun startsOnTheLoginPage() {
        val context = RuntimeEnvironment.getApplication()
        // With no account, password or push token, the host starts with nothing filled in, and
        // TO_LOGIN selects the login page.
        val backport = LoginLibraryMainActivity.IntentBuilder.BackportSupport(
            appId = 1, serverUrl = server.url, guid = null, account = null, password = null, pushToken = null
        )
        val intent = LoginLibraryMainActivity.IntentBuilder(context, Intent(), backport)
            .setLoginAction(LoginAction.TO_LOGIN)
            .build()

        // setup() creates, starts, resumes and shows the activity. The idle after it runs the
        // posted fragment transactions, so LoginFragment is attached before the lookup.
        val activity = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)
        assertNotNull(page)
        // Fragment.isVisible is true only when the fragment is added, not hidden, and its view is
        // attached and visible.
        assertTrue(page!!.isVisible)

        val root = activity.window.decorView
        // The size comes from the layout that setup() performed; createBitmap throws if either
        // side is zero. The NATIVE graphics mode on the class makes draw and compress produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // user.dir is the working directory of the test run. absoluteFile makes the printed path a
        // full path, and mkdirs creates target when it is missing. PNG is lossless, so the quality
        // value of 100 has no effect.
        val png = File(System.getProperty("user.dir"), "target/loginlibrary-first-page.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("First page written to $png")
    }
}
