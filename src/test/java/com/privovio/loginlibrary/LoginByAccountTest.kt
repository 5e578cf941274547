/*
 * Tests the login page's email and cellphone login, its refusals and captcha, automatic login from
 * a stored refresh token, and logout, using the server, start, waitFor, view and dialog helpers
 * that LoginHostTest provides. Each test first sets up what the server accepts or what a host
 * kept, then starts LoginLibraryMainActivity through start and drives its fields and buttons. It
 * then checks the host's results, the token requests the server received, and the state kept in
 * GlobalBackend2Manager and the preferences. Password checks compare against the MD5 hex of the
 * typed password, since that is what reaches the server.
 */
package com.privovio.loginlibrary

import android.app.Application
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.captcha.CaptchaView
import com.privovio.crypto.tink.SecureAesPreferences
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.Login
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Login by email or cellphone from the login page, its refusals and captcha, auto login, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginByAccountTest : LoginHostTest() {
    private val account = "member@example.com"
    /**
     * A getter, so each use fetches the manager from whichever Koin is running at that moment.
     */
    private val manager get() = getKoin().get<GlobalBackend2Manager>()

    /** A session a host kept from before: the tokens of a login made straight through backend2. */
    private fun storedSession(): String = runBlocking {
        manager.globalDomainUrl = server.url
        getKoin().get<IdentityProviderWeb>().loginByEmail(account, md5("secret1")).getOrThrow().refreshToken!!
    }.also { manager.refreshToken = it }

    /**
     * The digest is read as a positive BigInteger and padded to 32 hex digits, so leading zero
     * bytes survive.
     */
    private fun md5(text: String) = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    /**
     * Fills both fields and clicks login; idle only runs posted main-thread work, so callers still
     * wait for the server's answer.
     */
    private fun LoginLibraryMainActivity.login(account: String, password: String) {
        view<EditText>(R.id.account_editText).setText(account)
        view<EditText>(R.id.password_editText).setText(password)
        view<View>(R.id.login_button).performClick()
        idle()
    }

    @Test
    fun emailLoginFromThePageFieldsReachesTheHost() {
        // The server holds the hash, which matches what the page sends.
        server.passwords[account] = md5("secret1")
        val events = mutableListOf<LoginEvent>()
        // Collects every LoginEvent the library emits during the test.
        LoginHelper.registerEventListener { events += it }
        val activity = start(LoginAction.TO_LOGIN)

        activity.login(account, "secret1")
        waitFor("the host's result") { results.isNotEmpty() }

        assertEquals(LoginType.EMAIL, results.single().LoginType)
        // Exactly one password request, and it carries the hash rather than the plain text.
        assertTrue(tokenRequests("password").single().body.contains("password=${md5("secret1")}"))
        assertTrue(manager.refreshToken.isNotBlank())
        val paths = server.received.map { it.path }
        // User info may come through either the GraphQL call or a MobileService path, so either
        // one is accepted.
        assertTrue(paths.any { it.endsWith("/GraphQL/MyUserInfo") || it.contains("/MobileService/") })
        // The push token is registered as the server's only member token.
        assertEquals("push token", server.memberTokens.values.single())
        assertTrue(paths.any { it.contains("/AuthorizationServer/") })
        assertTrue(events.any { it is Login })
        // The page closes after handing the result to the host.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cellphoneWithCountryCodeLogsIn() {
        val activity = start(LoginAction.TO_LOGIN)

        // +886 912-345-678 reaches the server as 886912345678, with the plus sign, spaces and
        // dashes stripped.
        activity.login("+886 912-345-678", "secret1")
        waitFor("the host's result") { results.isNotEmpty() }

        assertEquals(LoginType.CELLPHONE, results.single().LoginType)
        assertTrue(tokenRequests("password").single().body.contains("account=886912345678"))
    }

    @Test
    fun refusedInputsGiveTheirMessages() {
        server.passwords[account] = md5("secret1")
        val activity = start(LoginAction.TO_LOGIN)

        // A half-written email and a four-digit number both fail the format check before any
        // request is sent.
        for (malformed in listOf("member@", "0912")) {
            activity.login(malformed, "secret1")
            activity.waitForDialog(EventCode.WRONG_FORMAT)
        }
        activity.view<EditText>(R.id.account_editText).setText(account)
        activity.view<EditText>(R.id.password_editText).setText("")
        // Done on the keyboard submits like the button does; an empty password is refused locally
        // with no request.
        activity.view<EditText>(R.id.password_editText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        activity.waitForDialog(EventCode.WRONG_ACCOUNT_OR_PASSWORD)
        assertTrue(tokenRequests("password").isEmpty())

        // A wrong password is sent once and refused by the server.
        activity.login(account, "wrong")
        waitFor("the refusal") { tokenRequests("password").size == 1 }
        activity.waitForDialog(EventCode.WRONG_ACCOUNT_OR_PASSWORD)
        // The library's own message, not another library's string at the number R.java gives it.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text
        assertEquals("The account or password is wrong.", message.toString())
        // A refusal gives the host no result.
        assertTrue(results.isEmpty())
    }

    @Test
    fun captchaShowsAfterTheCountedFailuresAndMustBeAnswered() {
        // An account of its own, so that no refusal recorded by another test is counted here.
        val account = "captcha@example.com"
        server.passwords[account] = md5("secret1")
        val activity = start(LoginAction.TO_LOGIN)
        // Three refused tries, each one sent to the server and counted.
        repeat(3) { tries ->
            activity.login(account, "wrong")
            waitFor("refusal ${tries + 1}") { tokenRequests("password").size == tries + 1 }
            activity.waitForDialog(EventCode.WRONG_ACCOUNT_OR_PASSWORD)
            // Closed, so that the next wait sees the next refusal's message, after which the login ends.
            ShadowDialog.getLatestDialog().dismiss()
            idle()
        }

        // The fourth try shows the captcha instead of sending, even though its password is right,
        // so the count stays at 3.
        activity.login(account, "secret1")
        waitFor("the captcha") { activity.view<View>(R.id.captcha_group).visibility == View.VISIBLE }
        assertEquals(3, tokenRequests("password").size)

        // A wrong captcha answer is refused locally with CAPTCHA_VERIFY_FAILED and sends nothing.
        activity.view<EditText>(R.id.captcha_input_editText).setText("not it")
        activity.login(account, "secret1")
        activity.waitForDialog(EventCode.CAPTCHA_VERIFY_FAILED)
        assertEquals(3, tokenRequests("password").size)

        val captcha = activity.view<CaptchaView>(R.id.captcha_view)
        // The expected answer is read by reflection from CaptchaView's private answer field.
        val answer = CaptchaView::class.java.getDeclaredField("answer").apply { isAccessible = true }.get(captcha)
        activity.view<EditText>(R.id.captcha_input_editText).setText(answer as String)
        activity.login(account, "secret1")
        waitFor("the host's result") { results.isNotEmpty() }
        assertEquals(LoginType.EMAIL, results.single().LoginType)
    }

    @Test
    fun storedRefreshTokenLogsInAutomatically() {
        storedSession()

        start(null, account, "secret1")
        waitFor("the host's result") { results.isNotEmpty() }

        // One refresh request and one password request, where the password request is
        // storedSession's own login, so the automatic login used only the refresh token.
        assertEquals(1, tokenRequests("refresh_token").size)
        assertEquals(1, tokenRequests("password").size)
        assertEquals(LoginType.AUTO, results.single().LoginType)
    }

    @Test
    fun failedRefreshLogsInAgainWithTheStoredAccount() {
        // What a first version of the library left: the last login type and an auth token.
        context.getSharedPreferences("login_library_sharedPreference_mainKey", Context.MODE_PRIVATE).edit()
            .putInt("loginLibrary_latestLoginType", LoginType.EMAIL.value).commit()
        SecureAesPreferences(context, "login_library_crypto_sharedPreference").edit()
            .putString("loginLibrary_authToken", "old token").commit()
        // A refresh token the server rejects, so the refresh fails.
        manager.refreshToken = "no longer valid"

        start(null, account, "secret1")
        waitFor("the host's result") { results.isNotEmpty() }

        // The refresh is tried once; then the login falls back to the account and password passed
        // to start and reports the stored EMAIL type.
        assertEquals(1, tokenRequests("refresh_token").size)
        assertTrue(tokenRequests("password").single().body.contains("password=${md5("secret1")}"))
        assertEquals(LoginType.EMAIL, results.single().LoginType)
    }

    @Test
    fun logOutRevokesAndClears() {
        val refreshToken = storedSession()
        // A login type is set here so that logout can be seen resetting it to DEFAULT.
        LoginLibrarySharedPreferenceManager.getInstance(context).nowLoginType = LoginType.EMAIL

        LoginHelper.logOut(context)
        // The revocation reaches the server asynchronously, so the test waits for it before
        // checking.
        waitFor("the revocation") { server.received.any { it.path.endsWith("revocation") } }

        // The revoked token is the stored refresh token.
        assertTrue(server.received.single { it.path.endsWith("revocation") }.body.contains(refreshToken))
        assertEquals("", manager.refreshToken)
        assertEquals(LoginType.DEFAULT, LoginLibrarySharedPreferenceManager.getInstance(context).nowLoginType)
        // The server no longer accepts the revoked token for a refresh.
        assertTrue(runBlocking { getKoin().get<IdentityProviderWeb>().refreshToken(refreshToken) }.isFailure)
    }
}
