package com.privovio.loginlibrary.view.base

import android.content.Intent
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.login.data.GoogleSignInEvent as LoginGoogleSignInEvent
import com.privovio.loginlibrary.view.registery.cellphone.data.GoogleSignInEvent as RegistryGoogleSignInEvent
import com.privovio.loginlibrary.view.common.SampleDialogFragment

/**
 * The pages of the library: each reports to the login module as its screen (loading, dialogs) and
 * answers the dialogs it shows.
 */
abstract class BaseFragment : Fragment(), IDoWithLogin, OnCustomDialogDismissListener {

    /**
     * The main activity this page sits in; null on the guest-binding activity or when detached.
     */
    fun getParentActivity(): LoginLibraryMainActivity? = activity as? LoginLibraryMainActivity

    /** [getParentActivity] as the property some pages read. */
    val parentActivity: LoginLibraryMainActivity?
        @JvmName("parentActivityProperty") get() = getParentActivity()

    /**
     * Makes this page the screen of the login module's flows.
     */
    fun setModuleUiResponse() {
        getParentActivity()?.loginModule?.uiResponser = this
    }

    /**
     * How the user is logging in, kept by the login module's manager.
     */
    var loginType: LoginType
        get() = getParentActivity()?.loginModule?.loginManager?.loginType ?: LoginType.DEFAULT
        set(value) {
            getParentActivity()?.loginModule?.loginManager?.loginType = value
        }

    override fun startLoading() {}

    override fun closeLoading() {}

    override fun startActivityIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun showCustomDialog(eventCode: EventCode, apiAction: ApiAction) {
        showCustomDialogOnUi(eventCode, apiAction, false)
    }

    /**
     * Shows the dialog of [eventCode]; this page hears how it closes.
     */
    open fun showCustomDialog(eventCode: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        if (!isAdded) return
        CustomDialogFragment.newInstance(eventCode, isSuccess, apiAction, this)
            .show(parentFragmentManager, CustomDialogFragment.TAG, true)
    }

    /**
     * [showCustomDialog] from any thread.
     */
    open fun showCustomDialogOnUi(eventCode: EventCode, apiAction: ApiAction, isSuccess: Boolean = false) {
        activity?.runOnUiThread { showCustomDialog(eventCode, apiAction, isSuccess) }
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}

    /**
     * Facebook login with [callBackContext] as the flow's screen.
     */
    suspend fun signInWithFacebook(callBackContext: IDoWithLogin = this) {
        val loginModule = getParentActivity()?.loginModule ?: return
        loginModule.uiResponser = callBackContext
        loginModule.fbLogin()
    }

    suspend fun loginWithFacebook() = signInWithFacebook(this)

    /**
     * Logs in with the id token that Google Sign-In gave.
     */
    suspend fun googleSignInSuccess(callbackContext: IDoWithLogin, event: RegistryGoogleSignInEvent.Success) {
        val loginModule = getParentActivity()?.loginModule ?: return
        loginModule.uiResponser = callbackContext
        loginModule.googleLogin(event.idToken)
    }

    suspend fun onGoogleSignInSuccess(event: LoginGoogleSignInEvent.Success) {
        val loginModule = getParentActivity()?.loginModule ?: return
        loginModule.uiResponser = this
        loginModule.googleLogin(event.idToken)
    }

    /**
     * Tells the user why Google Sign-In gave no token.
     */
    fun googleSignInFailure(event: RegistryGoogleSignInEvent.Failure, callbackContext: BaseFragment = this) {
        callbackContext.showSignInError(event.throwable)
    }

    fun onGoogleSignInFailure(event: LoginGoogleSignInEvent.Failure) {
        showSignInError(event.throwable)
    }

    private fun showSignInError(throwable: Throwable) {
        if (!isAdded) return
        closeLoading()
        SampleDialogFragment.ErrorMessageFactory.create(requireContext(), throwable).show(childFragmentManager)
    }

    /**
     * Logs in as a guest with the Firebase anonymous id token.
     */
    suspend fun sendGuestToken(callbackContext: IDoWithLogin, token: String) {
        val loginModule = getParentActivity()?.loginModule ?: return
        loginModule.uiResponser = callbackContext
        loginModule.anonymousLogin(token)
    }
}
