/*
 * Routes each login call to the injected LoginProvider, or to AutoLoginProvider for autoLogin, and
 * returns that provider's Result unchanged; the activity Context every method takes is not used
 * here. The manager also holds the host's result listener and the current login type as mutable
 * state for other code to set and read.
 */
package com.privovio.loginlibrary.module.manager

import android.content.Context
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.response.LoginResponse
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

/**
 * The logins of the module, with the host's listener and the way the user is logging in.
 */
class LoginManager(
    private val loginProvider: LoginProvider,
    private val autoLoginProvider: AutoLoginProvider
) {
    var onLoginResultListener: OnLoginResultListener? = null

    /**
     * Stays DEFAULT unless some caller assigns it.
     */
    var loginType: LoginType = LoginType.DEFAULT

    /**
     * Despite its general name, this always takes the provider's email route.
     */
    suspend fun login(userAccount: String, userPassword: String, activity: Context): Result<LoginResponse> =
        loginProvider.emailLogin(userAccount, userPassword)

    suspend fun cellphoneLogin(userCellphone: String, password: String, activity: Context): Result<LoginResponse> =
        loginProvider.cellPhoneLogin(userCellphone, password)

    suspend fun getAnonymousAccount(token: String, activity: Context): Result<LoginResponse> =
        loginProvider.getAnonymousAccount(token)

    suspend fun fbLoginRequest(activity: Context): Result<LoginResponse> = loginProvider.facebookLogin()

    suspend fun loginWithGoogleToken(activity: Context, idToken: String): Result<LoginResponse> =
        loginProvider.loginWithGoogleToken(idToken)

    suspend fun autoLogin(activity: Context): Result<Unit> = autoLoginProvider.autoLogin()
}
