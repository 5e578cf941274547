/*
 * Tests the library's Facebook, Google and guest login buttons on top of LoginHostTest. Each test
 * leaves the credential where the sign-in SDK would, clicks the button on the started page, and
 * waits until the host's ResultListener holds a result. It then checks the single token request
 * sent to the MemberServer and the LoginType reported. Guest login is run twice: first with no
 * guest account stored in the library's preferences, then with one stored.
 */
package com.privovio.loginlibrary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.common.SampleDialogFragment
import com.privovio.loginlibrary.view.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Facebook, Google and guest login, each from the token its sign-in SDK hands over.
 * The SDKs' own sign-in pages can't run here: the test leaves the token where the SDK would (the
 * Facebook SDK's current access token, Google Sign-In's result intent; guest tokens come from the
 * Firebase Auth stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThirdPartyLoginTest : LoginHostTest() {

    /**
     * The click starts Google's sign-in for a result. nextStartedActivityForResult consumes the
     * intent, so the intent is kept the first time it appears. The !! holds because waitFor
     * returns only once started is set, and fails otherwise.
     */
    private fun LoginLibraryMainActivity.startGoogleSignIn(): Intent {
        view<View>(R.id.google_sign_in_constraintLayout).performClick()
        var started: Intent? = null
        waitFor("Google's sign-in page") { shadowOf(this).nextStartedActivityForResult?.intent?.also { started = it } != null }
        return started!!
    }

    /** The Facebook SDK as a host starts it, with [token] as the one it kept. */
    private fun startFacebookSdk(token: AccessToken?) {
        // The application id and client token are set before sdkInitialize, which reads them. The
        // id "1" matches the application id of the token built in facebookTokenLogsIn.
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("stand-in")
        FacebookSdk.setExecutor { } // the SDK's background fetches would go to Facebook's servers
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(context)
        // With a kept token the button logs in with it; with null it opens the SDK's own login
        // page, as the second test checks.
        AccessToken.setCurrentAccessToken(token)
    }

    @Test
    fun facebookTokenLogsIn() {
        startFacebookSdk(
            AccessToken("facebook-token", "1", "fb-user", null, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        )
        val activity = start(LoginAction.TO_LOGIN)

        activity.view<View>(R.id.fb_sign_in_constraintLayout).performClick()
        waitFor("the host's result") { results.isNotEmpty() }

        // single() fails unless exactly one grant_type=token request was sent, and its body must
        // carry the Facebook token.
        assertTrue(tokenRequests("token").single().body.contains("token=facebook-token"))
        assertEquals(LoginType.FACEBOOK_REGISTER, results.single().LoginType)
    }

    @Test
    fun facebookButtonWithoutAKeptTokenStartsTheSdksLoginPage() {
        startFacebookSdk(null)
        val activity = start(LoginAction.TO_LOGIN)

        activity.view<View>(R.id.fb_sign_in_constraintLayout).performClick()

        waitFor("Facebook's login page") {
            // peekNextStartedActivity does not consume the intent, so the check can poll until the
            // FacebookActivity start shows up.
            shadowOf(activity).peekNextStartedActivity()?.component?.className == FacebookActivity::class.java.name
        }
    }

    @Test
    fun googleIdTokenLogsIn() {
        val activity = start(LoginAction.TO_LOGIN)
        val signIn = activity.startGoogleSignIn()

        // The account carries google-id-token as its id token, which the token request must then
        // contain.
        val account = GoogleSignInAccount.zaa("g-id", "google-id-token", "g@example.com", "G", "G", "G", null, 0L, "g", emptySet<Scope>())
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        waitFor("the host's result") { results.isNotEmpty() }

        assertTrue(tokenRequests("token").single().body.contains("token=google-id-token"))
        assertEquals(LoginType.GOOGLE_REGISTER, results.single().LoginType)
    }

    @Test
    fun cancelledGoogleSignInGivesItsMessageAndNoResult() {
        val activity = start(LoginAction.TO_LOGIN)
        val signIn = activity.startGoogleSignIn()

        // A cancel comes back with no data intent.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        val page = activity.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)!!
        // The message is a SampleDialogFragment in LoginFragment's child fragment manager, not in
        // the activity's.
        waitFor("the message") { page.childFragmentManager.findFragmentByTag(SampleDialogFragment.TAG) != null }

        // Neither a server request nor a host result followed the cancel.
        assertTrue(server.received.isEmpty())
        assertTrue(results.isEmpty())
    }

    @Test
    fun guestLogsInWithTheFirebaseTokenOrTheStoredGuestAccount() {
        // startHost cleared the preferences, so no guest account is stored yet and the guest
        // button sends a firebase_anonymous token request.
        var activity = start(LoginAction.TO_REGISTER_CELLPHONE)
        activity.view<CheckBox>(R.id.policy_approve_checkBox).isChecked = true
        activity.view<View>(R.id.guest_button).performClick()
        waitFor("the host's result") { results.isNotEmpty() }

        val anonymous = tokenRequests("token").single().body
        assertTrue(anonymous.contains("login_method=firebase_anonymous"))
        assertEquals(LoginType.GUEST, results.single().LoginType)

        // A guest account is stored and results cleared, so the second login on a new activity
        // must use the password grant and single() sees only that login.
        LoginLibrarySharedPreferenceManager.getInstance(context).apply {
            guestAccount = "guest@example.com"
            guestPassword = "guest password"
        }
        results.clear()
        activity = start(LoginAction.TO_REGISTER_CELLPHONE)
        activity.view<CheckBox>(R.id.policy_approve_checkBox).isChecked = true
        activity.view<View>(R.id.guest_button).performClick()
        waitFor("the host's result") { results.isNotEmpty() }

        // The request body is form-encoded, so the @ in the account appears as %40; single fails
        // unless exactly one password request matches.
        assertNotNull(tokenRequests("password").single { it.body.contains("account=guest%40example.com") })
        assertEquals(LoginType.GUEST, results.single().LoginType)
    }
}
