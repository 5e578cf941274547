package com.privovio.loginlibrary.module.provider.rule

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * Runs the Facebook SDK's sign-in: [callback] once it holds an access token, else
 * [fbLoginFailureCallback] with what went wrong and whether it was a success (never, so far).
 */
interface FaceBookLoginProvider {
    fun fbLogin(
        callback: () -> Unit,
        fbLoginFailureCallback: (EventCode, ApiAction, Boolean) -> Unit
    )
}
