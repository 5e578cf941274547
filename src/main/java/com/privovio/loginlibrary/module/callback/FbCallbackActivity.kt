/*
 * Lets a login activity provide FaceBookLoginProvider by driving the Facebook SDK's LoginManager
 * with a lazily made CallbackManager.
 */
package com.privovio.loginlibrary.module.callback

import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.privovio.loginlibrary.module.provider.rule.FaceBookLoginProvider
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * An activity that runs the Facebook SDK's login: a valid current token is used as it is, else
 * the SDK's login page is started and its result handed to the callbacks.
 */
abstract class FbCallbackActivity : AppCompatActivity(), FaceBookLoginProvider {

    /**
     * The same manager is both registered and passed to the login call, so the SDK hands the login
     * result to the callback registered below.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    override fun fbLogin(
        callback: () -> Unit,
        fbLoginFailureCallback: (EventCode, ApiAction, Boolean) -> Unit
    ) {
        val current = AccessToken.getCurrentAccessToken()
        // A token that exists and has not expired skips the SDK page entirely; a missing or
        // expired token goes through login again.
        if (current != null && !current.isExpired) {
            callback()
            return
        }
        val loginManager = LoginManager.getInstance()
        // Each outcome unregisters before reporting, so every fbLogin call registers afresh and an
        // earlier callback cannot fire again on a later login.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                loginManager.unregisterCallback(callbackManager)
                callback()
            }

            override fun onCancel() {
                loginManager.unregisterCallback(callbackManager)
                // Cancel reports LOGIN_CANCEL and error reports DEFAULT_ERROR, both with false as
                // the third argument.
                fbLoginFailureCallback(EventCode.LOGIN_CANCEL, ApiAction.FACEBOOK_SDK_LOGIN, false)
            }

            override fun onError(error: FacebookException) {
                loginManager.unregisterCallback(callbackManager)
                fbLoginFailureCallback(EventCode.DEFAULT_ERROR, ApiAction.FACEBOOK_SDK_LOGIN, false)
            }
        })
        // Asks only for the email and public_profile read permissions.
        loginManager.logInWithReadPermissions(this, callbackManager, listOf("email", "public_profile"))
    }
}
