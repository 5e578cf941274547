/*
 * Shared base for the Robolectric login tests. Before each test it nulls the library's cached
 * preference manager and database by reflection, clears the shared result list and starts Koin
 * with backend2's modules plus loginModule. After each test it removes the LoginHelper event
 * listener, stops Koin and closes the MemberServer. Subclasses call start to open
 * LoginLibraryMainActivity through its IntentBuilder with a ResultListener, then drive the paused
 * main looper with idle or waitFor while server calls finish on other threads. The listener is
 * Parcelable but carries no state, so every copy writes successful logins into the one static
 * results list.
 */
package com.privovio.loginlibrary

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.room.RoomDatabase
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.loginlibrary.di.loginModule
import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MemberServer

/**
 * The host's part of the login tests, as in LoginLibraryExample: backend2 and the library in Koin
 * against the stand-in member server, the page started with IntentBuilder, the results the host's
 * listener gets kept in [results]. The library's process-wide preferences and failure cache are
 * dropped before each test, as a new process would have them.
 */
abstract class LoginHostTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own server, and stopHost
     * closes it.
     */
    protected val server = MemberServer()
    /**
     * This is a getter rather than a stored value, so it reads the application when called instead
     * of when the instance is built.
     */
    protected val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        // For each pair, the static field is made accessible and closed if it holds a
        // RoomDatabase, then set to null. The preference manager is not a RoomDatabase, so the
        // cast gives null and the field is only cleared. The next lookup then builds a new
        // instance, as in a fresh process.
        for ((type, field) in listOf(LoginLibrarySharedPreferenceManager::class.java to "instance",
            LoginCacheDatabase::class.java to "DATABASE")) {
            type.getDeclaredField(field).apply { isAccessible = true }
                .also { (it.get(null) as? RoomDatabase)?.close() }.set(null, null)
        }
        // The results list lives in the companion and outlives each test, so clearing it keeps one
        // test's logins out of the next test's assertions.
        results.clear()
        // Koin's context is global. stopHost must call stopKoin, or the next test's startKoin
        // fails because Koin is already started.
        startKoin {
            androidContext(context)
            modules(
                backend2Module, identityProviderServiceModule, commonServiceModule, cellphoneServiceModule,
                profileServiceModule, notificationServiceModule, authorizationServiceModule, loginModule
            )
        }
    }

    @After
    fun stopHost() {
        LoginHelper.removeEventListener()
        stopKoin()
        server.close()
    }

    /**
     * A null action leaves the builder's login action unset. The account and password go into
     * BackportSupport. setup() takes the activity through create, start and resume, and the idle
     * after it runs the work that was posted meanwhile, so the first page is attached before the
     * activity is returned.
     */
    protected fun start(action: LoginAction?, account: String? = null, password: String? = null): LoginLibraryMainActivity {
        // Going by the named arguments in LoginLibraryExample, the positions are appId 1,
        // serverUrl, guid null, account, password and pushToken.
        val backport = LoginLibraryMainActivity.IntentBuilder.BackportSupport(1, server.url, null, account, password, "push token")
        val builder = LoginLibraryMainActivity.IntentBuilder(context, Intent(), backport)
            .setLoginResultListener(ResultListener())
        action?.let { builder.setLoginAction(it) }
        return Robolectric.buildActivity(LoginLibraryMainActivity::class.java, builder.build()).setup().get()
            .also { idle() }
    }

    /**
     * Robolectric's main looper is paused, so posted tasks such as fragment transactions and
     * LiveData deliveries run only when it is idled.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds, for up to ten seconds. */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        // Each of up to 1000 rounds idles, checks the condition and sleeps 10 ms, about ten
        // seconds in total. The sleep gives background threads time to finish their server calls
        // before the next idle delivers the results.
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** The event code of the library's message dialog on screen, if one is. */
    protected fun LoginLibraryMainActivity.dialogCode(): Int? =
        (supportFragmentManager.findFragmentByTag(CustomDialogFragment.TAG) as? CustomDialogFragment)
            ?.requireArguments()?.getInt("loginLibrary_dialogTypeKey")

    /**
     * This compares the dialog's stored int with the enum's code, e.g.
     * EventCode.WRONG_FORMAT.code.
     */
    protected fun LoginLibraryMainActivity.waitForDialog(code: EventCode) =
        waitFor("the ${code.name} message") { dialogCode() == code.code }

    /**
     * The !! throws when no view in the activity's tree has the id. The lookup returns the first
     * match that tree gives.
     */
    protected fun <T : View> LoginLibraryMainActivity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * The match is on the path suffix and a substring of the body. For example, grantType
     * "password" picks out the token requests whose form body contains grant_type=password.
     */
    protected fun tokenRequests(grantType: String) =
        server.received.filter { it.path.endsWith("identity/token") && "grant_type=$grantType" in it.body }

    /**
     * Only successful logins are recorded; onLoginComplete is ignored. writeToParcel writes
     * nothing and createFromParcel builds a fresh listener, so any copy reaches the same companion
     * list.
     */
    class ResultListener : OnLoginResultListener {
        override fun onLoginSuccessResult(loginResultInfo: LoginResultInfo) {
            results += loginResultInfo
        }

        override fun onLoginComplete(loginType: LoginType, isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {}

        companion object CREATOR : Parcelable.Creator<ResultListener> {
            override fun createFromParcel(source: Parcel) = ResultListener()
            override fun newArray(size: Int) = arrayOfNulls<ResultListener>(size)
        }
    }

    companion object {
        /**
         * A thread-safe list, so adds from the listener and reads from waitFor need no extra
         * locking, whichever thread the listener runs on.
         */
        val results: MutableList<LoginResultInfo> = CopyOnWriteArrayList()
    }
}
