/*
 * Drives registration and password reset through the real pages of LoginLibraryMainActivity
 * against a MemberServer, then reads back the codes it sent and the password hashes it stored.
 * Each flow starts the activity with a TO_REGISTER_CELLPHONE or TO_LOGIN action and a host intent
 * whose action is host.HOME. It then types into and clicks views on whichever page is visible.
 * Server calls finish on other threads, so every page change is awaited by running the main looper
 * in a polling loop. A flow counts as finished once the activity asks to start the host intent,
 * and the checks compare server.accounts with the MD5 hex of the typed password.
 */
package com.privovio.loginlibrary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.privovio.loginlibrary.R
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
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessFragment
import com.privovio.loginlibrary.view.password.PasswordFragment
import com.privovio.loginlibrary.view.verifycode.VerifyFragment
import com.google.android.material.tabs.TabLayout
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import java.security.MessageDigest
import java.time.Duration
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import standin.MemberServer

/**
 * Registration by cellphone or email and the password reset by either, each from its first page
 * through the code and password pages to the login and the host's redirect, against the stand-in
 * member server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistryAndForgotPasswordTest {
    /**
     * A new server for each test instance, closed in stopHost.
     */
    private val server = MemberServer()
    /**
     * This is handed to the IntentBuilder as the host's intent; verifyAndSetPassword detects the
     * end of a flow by a started activity with this action.
     */
    private val home = Intent("host.HOME")
    /**
     * Set by start, and reading it before any start throws UninitializedPropertyAccessException. A
     * second start replaces it without finishing the earlier activity.
     */
    private lateinit var activity: LoginLibraryMainActivity

    @Before
    fun startHost() {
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

    private fun start(action: LoginAction) {
        val backport = LoginLibraryMainActivity.IntentBuilder.BackportSupport(1, server.url, null, null, null, null)
        val intent = LoginLibraryMainActivity.IntentBuilder(RuntimeEnvironment.getApplication(), home, backport)
            .setLoginAction(action).build()
        activity = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, intent).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the calls to the stand-in run on their threads. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The loop polls every 20 ms with a 30-second deadline. check throws IllegalStateException
        // naming what was awaited.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(20)
        }
    }

    /** The view of the page on top (hidden pages keep views with the same ids). */
    private fun <T : View> view(id: Int): T =
        activity.supportFragmentManager.fragments.filter { it.isVisible }.mapNotNull { it.view?.findViewById<T>(id) }
            .lastOrNull() ?: error("no such view on " + activity.supportFragmentManager.fragments.map { it.tag to it.isVisible })

    private fun type(id: Int, text: String) {
        // The idle after setText runs whatever the page's text watchers posted, e.g. enabling a
        // button.
        view<EditText>(id).setText(text)
        idle()
    }

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * Null both when no fragment has the tag and when it exists but is hidden.
     */
    private fun page(tag: String) = activity.supportFragmentManager.fragments.lastOrNull { it.tag == tag && it.isVisible }

    private fun onPage(tag: String) = waitFor(tag) { page(tag) != null }

    /** The code page: types [code] and sends it; then the password page: types [password] twice. */
    private fun verifyAndSetPassword(code: () -> String, password: String) {
        onPage("VerifyFragment")
        type(R.id.verify_code_editText, code())
        click(R.id.sendRequest_button)
        onPage(PasswordFragment.TAG)
        type(R.id.registry_password_editText, password)
        type(R.id.registry_password_again_editText, password)
        click(R.id.next_step_button)
        onPage(FlowSuccessFragment.TAG)
        click(R.id.complete_button)
        // peekNextStartedActivity does not consume the intent, so it can be polled repeatedly.
        waitFor("the host's page") { shadowOf(activity).peekNextStartedActivity()?.action == home.action }
    }

    private fun registryCellphonePage(cellphone: String) {
        start(LoginAction.TO_REGISTER_CELLPHONE)
        type(R.id.registry_cellphone_account_editText, cellphone)
        // The policy box is set directly rather than clicked, before the next-step button.
        view<CheckBox>(R.id.policy_approve_checkBox).isChecked = true
        click(R.id.next_step_button)
    }

    /** The forgot-password page from the login page, on the tab [tab] (0 email, 1 cellphone), sending [account]. */
    private fun forgotPasswordPage(tab: Int, account: String) {
        start(LoginAction.TO_LOGIN)
        click(R.id.forgot_password_textView)
        onPage(ForgotPasswordFragment.TAG)
        // The tab is selected first and the looper idled, so the field for that tab is the one on
        // screen. Tab 0 uses the email field and tab 1 the cellphone field.
        view<TabLayout>(R.id.forgotPassword_tabLayout).getTabAt(tab)!!.select()
        idle()
        type(if (tab == 0) R.id.forgotPassword_email_editText else R.id.forgotPassword_cellphone_editText, account)
        click(R.id.sendRequest_button)
    }

    @Test
    fun registersByCellphoneAndLogsIn() {
        registryCellphonePage("0912345678")
        // The number is typed as 0912345678 but the server records it under 912345678, without the
        // leading zero, both in sentCodes and in accounts.
        verifyAndSetPassword({ server.sentCodes.getValue("912345678") }, "abc12345")
        assertEquals(md5("abc12345"), server.accounts["912345678"])
    }

    @Test
    fun registersByEmailAndLogsIn() {
        start(LoginAction.TO_REGISTER_CELLPHONE)
        click(R.id.cellphone_goTo_email_button)
        onPage(RegistryEmailFragment.TAG)
        type(R.id.registry_email_account_editText, "new@example.com")
        view<CheckBox>(R.id.policy_approve_checkBox).isChecked = true
        click(R.id.next_step_button)
        // The email flow here types a fixed code instead of reading sentCodes.
        verifyAndSetPassword({ "123456" }, "abc12345")
        assertEquals(md5("abc12345"), server.accounts["new@example.com"])
    }

    @Test
    fun resetsThePasswordByEmailOrCellphoneAndLogsIn() {
        // The accounts are stored first, so the reset pages find them. Both start with the same
        // old hash.
        server.accounts["912345678"] = md5("old12345")
        server.accounts["old@example.com"] = md5("old12345")

        // Each forgotPasswordPage call starts a new activity on the login page, so both resets run
        // in one test on the same server.
        forgotPasswordPage(1, "0912345678")
        verifyAndSetPassword({ server.sentCodes.getValue("912345678") }, "new12345")
        assertEquals(md5("new12345"), server.accounts["912345678"])

        forgotPasswordPage(0, "old@example.com")
        verifyAndSetPassword({ server.sentCodes.getValue("old@example.com") }, "new12345")
        assertEquals(md5("new12345"), server.accounts["old@example.com"])
    }

    @Test
    fun aWrongCodeKeepsTheCodePage() {
        registryCellphonePage("0912345678")
        onPage("VerifyFragment")
        type(R.id.verify_code_editText, "000000")
        click(R.id.sendRequest_button)
        // refusal reads the message of the latest dialog that is still showing.
        waitFor("the refusal") { refusal() == "wrong verify code" }
        assertNull(page(PasswordFragment.TAG))
        // the code may be sent again once the resend timer has run out
        assertFalse(view<View>(R.id.reSend_verifyCode_button).isEnabled)
        // This advances the paused looper's clock by 121 seconds without really waiting, running
        // every timer due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        click(R.id.reSend_verifyCode_button)
        // the new code restarts the wait
        waitFor("the second code") {
            // Two GetVerifyCode requests: one from the first page and one from the resend. The
            // button is disabled again once the new code is sent.
            server.received.count { it.path.endsWith("/GetVerifyCode") } == 2 && !view<View>(R.id.reSend_verifyCode_button).isEnabled
        }

        server.accounts["987654321"] = md5("old12345")
        forgotPasswordPage(1, "0987654321")
        onPage("VerifyFragment")
        type(R.id.verify_code_editText, "000000")
        click(R.id.sendRequest_button)
        waitFor("the refusal") { refusal() == "wrong verify code" }
        assertNull(page(PasswordFragment.TAG))
        // A refused code leaves the stored hash unchanged.
        assertEquals(md5("old12345"), server.accounts["987654321"])
    }

    @Test
    fun malformedInputAndUnknownAccountsGiveTheirMessages() {
        registryCellphonePage("12345")
        // This is checked right after the click's idle with no waiting, so the message for the
        // short number shows without waiting on the server.
        assertEquals(View.VISIBLE, view<View>(R.id.cellphone_account_error_info_textView).visibility)
        // A second activity, this time with a well-formed number.
        registryCellphonePage("0912345678")
        onPage("VerifyFragment")
        type(R.id.verify_code_editText, server.sentCodes.getValue("912345678"))
        click(R.id.sendRequest_button)
        onPage(PasswordFragment.TAG)
        type(R.id.registry_password_editText, "abc")
        type(R.id.registry_password_again_editText, "abc")
        click(R.id.next_step_button)
        // The three-letter password shows the rule message and keeps the flow off the success
        // page.
        waitFor("the password rule") { view<View>(R.id.password_error_info_textView).visibility == View.VISIBLE }
        assertNull(page(FlowSuccessFragment.TAG))

        forgotPasswordPage(0, "not-an-email")
        // A value that is not an email gets the WRONG_FORMAT dialog.
        waitFor("the format message") { dialogCode() == EventCode.WRONG_FORMAT.code }
        forgotPasswordPage(1, "0911111111")
        // An unregistered cellphone number gets the WRONG_ACCOUNT_OR_PASSWORD dialog.
        waitFor("the unknown account") { dialogCode() == EventCode.WRONG_ACCOUNT_OR_PASSWORD.code }
        // Across the whole test, only one request on a Cellphone path other than the VerifyCode
        // ones reached the server. No account was stored, since registration never finished.
        assertEquals(1, server.received.count { it.path.contains("/Cellphone/") && !it.path.endsWith("VerifyCode") })
        assertTrue(server.accounts.isEmpty())
    }

    @Test
    fun theSmsConsentFillsTheCode() {
        registryCellphonePage("0912345678")
        onPage("VerifyFragment")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION)
        val consent = Intent("com.google.android.gms.auth.api.phone.CONSENT")
        // This is the broadcast an SMS arrival would produce: a SUCCESS status plus the consent
        // intent. The page is expected to start that consent intent for a result.
        activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        )
        idle()
        // nextStartedActivityForResult consumes the started intent. Its action must be that of the
        // consent intent.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(consent.action, asked.intent.action)
        val code = server.sentCodes.getValue("912345678")
        // The result carries the whole SMS text; the page has to pick the code out of it and put
        // it in the code field.
        shadowOf(activity).receiveResult(
            asked.intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "[CMoney] Your code is $code")
        )
        idle()
        assertEquals(code, view<EditText>(R.id.verify_code_editText).text.toString())
    }

    /** The event code of the library's message dialog, if one shows. */
    private fun dialogCode() = activity.supportFragmentManager.findFragmentByTag(CustomDialogFragment.TAG)
        ?.arguments?.getInt("loginLibrary_dialogTypeKey")

    /** The message of the alert on top, as the server gave it. */
    private fun refusal() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Each byte becomes two lowercase hex digits, so a digest is 32 characters long, the form
     * server.accounts is compared against.
     */
    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
