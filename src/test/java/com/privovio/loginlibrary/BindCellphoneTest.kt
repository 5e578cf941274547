/*
 * Runs the cellphone binding screens in Robolectric against a MemberServer, with Koin started
 * fresh and signed in before every test. signIn starts Koin with the backend2 and login modules,
 * points GlobalBackend2Manager at the server and stores the tokens that an email login returns;
 * stop ends Koin and closes the server. Replies arrive asynchronously, so checks poll with
 * waitUntil, which idles the main looper between tries. The server's sentCodes map lets a test
 * type the verification code that was sent, and its received list lets a test check request paths
 * and bodies.
 */
package com.privovio.loginlibrary

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.loginlibrary.di.loginModule
import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.visitbind.base.VisitBindActivity
import com.privovio.loginlibrary.view.visitbind.registery.RegistryCellphonePasswordFragment
import com.privovio.loginlibrary.view.visitbind.verify.SuccessUseFragment
import com.privovio.loginlibrary.view.visitbind.verify.VerifyFragment
import kotlinx.coroutines.runBlocking
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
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
 * Binding a cellphone, as a member (input and verify activities, ProfileWeb.linkPhone) and as a
 * guest (VisitBindActivity's pages, CellphoneWeb), against the stand-in member server, signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindCellphoneTest {
    /**
     * JUnit makes a new test instance for every test, so each test gets its own server.
     */
    private val server = MemberServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn and used to read the objects the screens share, such as MemberProfileCache and
     * the preference manager.
     */
    private lateinit var koin: Koin

    @Before
    fun signIn() {
        // startKoin fails if a global Koin is already running, which is why stop calls stopKoin
        // after each test.
        koin = startKoin {
            androidContext(app)
            modules(
                backend2Module, identityProviderServiceModule, commonServiceModule, cellphoneServiceModule,
                profileServiceModule, notificationServiceModule, authorizationServiceModule, loginModule
            )
        }.koin
        val manager = koin.get<GlobalBackend2Manager>()
        manager.appId = 1
        // Set before the login below so that the login goes to this server.
        manager.globalDomainUrl = server.url
        // getOrThrow makes setup fail outright if the server refuses the login.
        val tokens = runBlocking { koin.get<IdentityProviderWeb>().loginByEmail("guest@example.com", "md5") }.getOrThrow()
        // orEmpty turns a missing token into an empty one instead of failing here.
        manager.accessToken = AccessToken(tokens.accessToken.orEmpty())
        manager.identityToken = IdentityToken(tokens.idToken.orEmpty())
    }

    @After
    fun stop() {
        stopKoin()
        server.close()
    }

    @Test
    fun memberBindsACellphone() {
        val input = Robolectric.buildActivity(
            MemberBindCellphoneInputActivity::class.java, MemberBindCellphoneInputActivity.createIntent(app)
        ).setup().get()
        // the field's frame comes from the activity's theme, through the view's default style attribute
        assertNotNull(input.requireViewById<View>(R.id.cellphone_account_editText_background_view).background)
        input.requireViewById<View>(R.id.terms_of_service_textView).performClick()
        // The terms link opens a page for a result, with its address in the URL extra;
        // nextStartedActivityForResult also takes that start off Robolectric's queue, so it can't
        // satisfy the peek wait further down.
        assertEquals(app.getString(R.string.loginlibrary_service_policy_url), shadowOf(input).nextStartedActivityForResult.intent.getStringExtra("URL"))
        // A four-digit number is refused before any request: a dialog shows the format message and
        // no code is sent.
        input.requireViewById<EditText>(R.id.cellphone_account_editText).setText("1234")
        input.requireViewById<View>(R.id.nextStep_sendRequest_button).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("電話號碼格式錯誤", ShadowDialog.getLatestDialog().message())
        assertTrue(server.sentCodes.isEmpty())

        // The dashes are dropped: the server records the code under 0912345678.
        input.requireViewById<EditText>(R.id.cellphone_account_editText).setText("0912-345-678")
        input.requireViewById<View>(R.id.nextStep_sendRequest_button).performClick()
        // Robolectric only records the start, so the test launches the verify activity itself from
        // the captured intent.
        waitUntil { shadowOf(input).peekNextStartedActivityForResult() != null }
        val verifyIntent = shadowOf(input).nextStartedActivityForResult.intent
        val verify = Robolectric.buildActivity(MemberBindCellphoneVerifyActivity::class.java, verifyIntent).setup().get()
        // getValue throws if the server sent no code to that number.
        verify.binding.verifyCodeEditText.setText(server.sentCodes.getValue("0912345678"))
        verify.binding.sendRequestButton.performClick()
        // The verify activity finishes once the server accepts the code.
        waitUntil { verify.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        // The bound number lands in the shared MemberProfileCache.
        assertEquals("0912345678", koin.get<MemberProfileCache>().data.cellphone)
        // Robolectric doesn't pass results between activities, so the test hands the verify result
        // to the input activity itself; that activity then finishes with RESULT_OK too.
        shadowOf(input).receiveResult(verifyIntent, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
        assertTrue(input.isFinishing)
    }

    @Test
    fun guestBindsACellphone() {
        // Marks the session as a guest with a known password before the page opens.
        koin.get<LoginLibrarySharedPreferenceManager>().apply {
            isGuest = true
            guestPassword = "guest1234"
        }
        val activity = startVisitBind()
        // The guest page shows its format error inline instead of in a dialog, and sends no code.
        activity.requireViewById<EditText>(R.id.registry_cellphone_account_editText).setText("1234")
        activity.requireViewById<View>(R.id.nextStep_sendRequest_button).performClick()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.cellphone_account_error_info_textView).visibility)
        assertTrue(server.sentCodes.isEmpty())

        enterNumberAndCode(activity, right = true)
        // A right code moves the flow on to the password page.
        waitUntil { activity.page() is RegistryCellphonePasswordFragment }
        // Both fields hold the same password, and next_step then submits it.
        activity.requireViewById<EditText>(R.id.registry_password_editText).setText("secret99")
        activity.requireViewById<EditText>(R.id.registry_password_again_editText).setText("secret99")
        activity.requireViewById<View>(R.id.next_step_button).performClick()
        // The success page ends the flow; its start button finishes the activity.
        waitUntil { activity.page() is SuccessUseFragment }
        activity.requireViewById<View>(R.id.success_start_button).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the national form 0912345678, although the server keyed the code
        // under 886912345678.
        assertEquals("0912345678", shadowOf(activity).resultIntent.getStringExtra(VisitBindingHelper.EXTRA_CELLPHONE))
        // Binding clears the guest flag.
        assertFalse(koin.get<LoginLibrarySharedPreferenceManager>().isGuest)
        // backend2 hashes the new password once, as the cellphone login sends it
        val md5 = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest("secret99".toByteArray())))
        // single fails unless exactly one UpdatePassword request was received, and that request's
        // body must contain NewPassword set to the hash.
        assertTrue(server.received.single { it.path.endsWith("UpdatePassword") }.body.contains("NewPassword=$md5"))
    }

    @Test
    fun aWrongCodeIsRefusedAndTheGiveUpTipLeaves() {
        // The verify activity is opened directly with a number, without the input step and without
        // any code being sent.
        val verify = Robolectric.buildActivity(
            MemberBindCellphoneVerifyActivity::class.java, MemberBindCellphoneVerifyActivity.createIntent(app, "0912345678")
        ).setup().get()
        // The server refuses 000000, and the dialog shows the server's message as it came.
        verify.binding.verifyCodeEditText.setText("000000")
        verify.binding.sendRequestButton.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("wrong verify code", ShadowDialog.getLatestDialog().message())
        assertFalse(verify.isFinishing)
        // ifEmpty treats an empty number like null, so either one counts as not bound.
        assertEquals(null, koin.get<MemberProfileCache>().data.cellphone?.ifEmpty { null })
        // Dismissed first, so that the next getLatestDialog returns the dialog that the back
        // button opens and not this error.
        ShadowDialog.getLatestDialog().dismiss()
        // The toolbar's navigation button is its first ImageButton child; pressing it opens an
        // AppCompat dialog, whose negative button ends the activity with RESULT_CANCELED.
        verify.binding.toolbarInclude.normalToolbar.children.first { it is ImageButton }.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(verify.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(verify).resultCode)

        // The guest flow answers a wrong code with the generic server error message and keeps the
        // verify page.
        val guest = startVisitBind()
        enterNumberAndCode(guest, right = false)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.loginlibrary_server_error), ShadowDialog.getLatestDialog().message())
        // The guest flow's dialogs are framework AlertDialogs, unlike the member flow's AppCompat
        // one, so the casts differ.
        assertTrue(guest.page() is VerifyFragment)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Going back from the verify page first shows the give-up tip; its positive button returns
        // to the number page, tagged RegistryCellphonePage, and the activity stays open.
        guest.onBackPressed()
        idle()
        val tip = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(app.getString(R.string.loginlibrary_give_up_registry_verify_message), tip.message())
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("RegistryCellphonePage", guest.page()?.tag)
        assertFalse(guest.isFinishing)
    }

    /**
     * appId 1 is the same value signIn set on the manager; idling lets the first page's fragment
     * attach before the test touches its views.
     */
    private fun startVisitBind(): VisitBindActivity = Robolectric.buildActivity(
        VisitBindActivity::class.java, VisitBindActivity.createIntent(app, VisitBindUseParam(appId = 1))
    ).setup().get().also { idle() }

    /** Types a good number, asks for the code and types the code sent (or another). */
    private fun enterNumberAndCode(activity: VisitBindActivity, right: Boolean) {
        activity.requireViewById<EditText>(R.id.registry_cellphone_account_editText).setText("0912345678")
        activity.requireViewById<View>(R.id.nextStep_sendRequest_button).performClick()
        waitUntil { activity.page() is VerifyFragment }
        // The guest flow keys the code under 886912345678, the typed number with its leading 0
        // replaced by 886; getValue fails if no code was sent.
        val code = server.sentCodes.getValue("886912345678")
        activity.page()!!.requireView().requireViewById<EditText>(R.id.verify_code_editText)
            .setText(if (right) code else "000000")
        activity.page()!!.requireView().requireViewById<View>(R.id.sendRequest_button).performClick()
    }

    /**
     * The current page is the last visible fragment that has a view; dialog fragments are skipped
     * so that a shown dialog isn't taken for the page, and the result is null when no fragment
     * qualifies.
     */
    private fun FragmentActivity.page() =
        supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null && it !is androidx.fragment.app.DialogFragment }

    /**
     * Reads the text of the dialog's standard message view; requireViewById throws if the dialog
     * has none.
     */
    private fun Dialog.message(): String = requireViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Runs every task queued on Robolectric's paused main looper, such as posted callbacks and
     * fragment transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 seconds, idling the main looper after each 20 ms sleep so that replies
     * posted from other threads get handled. On timeout, the failure lists the paths the server
     * received, which shows how far the flow got.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; the server got ${server.received.map { it.path }}" }
            Thread.sleep(20)
            idle()
        }
    }
}
