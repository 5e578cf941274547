package com.privovio.loginlibrary.module.callback

import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

/**
 * The host's listener of logins and of the pages the user moves to; travels in the start intent.
 */
interface OnLoginResultListener : Parcelable {
    fun onLoginSuccessResult(loginResultInfo: LoginResultInfo)
    fun onLoginComplete(loginType: LoginType, isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?)
    fun onFirstGoToBlankLoginPage() {}
    fun onFirstUseApp() {}
    fun onGoToForgotPassword() {}
    fun onHomeGoToLogin() {}
    fun onHomeGoToRegistry() {}
    fun onNewGoToRegistryPage() {}
}
