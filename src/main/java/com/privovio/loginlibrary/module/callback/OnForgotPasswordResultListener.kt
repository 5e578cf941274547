package com.privovio.loginlibrary.module.callback

import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

/**
 * The host's listener of a password reset; travels in the start intent.
 */
interface OnForgotPasswordResultListener : Parcelable {
    fun onForgotPasswordComplete(loginType: LoginType, isSuccess: Boolean, errorCode: ErrorCode?)
}
