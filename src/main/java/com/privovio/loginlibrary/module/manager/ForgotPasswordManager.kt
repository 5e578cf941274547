package com.privovio.loginlibrary.module.manager

import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener

/**
 * The host's listener of password resets.
 */
class ForgotPasswordManager {
    var onForgotPasswordResultListener: OnForgotPasswordResultListener? = null
}
