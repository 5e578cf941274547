package com.privovio.loginlibrary.module.callback

import android.content.Context
import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.LoginResultInfo

/**
 * The host's own handling of a finished login, in place of the redirect intent. Travels in the
 * start intent, so it is Parcelable.
 */
interface IDealLoginSuccess : Parcelable {
    fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo)
}
