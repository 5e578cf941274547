package com.privovio.loginlibrary.module.callback

import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode

/**
 * The host's listener of registrations; travels in the start intent.
 */
interface OnRegisterResultListener : Parcelable {
    fun onRegisterFacebookSuccess()
    fun onRegisterFacebookFailed(errorCode: ErrorCode?)
    fun onRegisterCellphoneSuccess()
    fun onRegisterCellphoneFailed(errorCode: ErrorCode?)
    fun onVerifySuccess()
    fun onVerifyFailed(error: ErrorCode?)
}
