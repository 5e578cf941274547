/*
 * Login-failure event whose two parameters are enum names, e.g. EMAIL_LOGIN and NETWORK_ERROR. It
 * does not override isLogFirebase.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode

class LoginFail(failureLoginMethod: ApiAction, failureReason: ErrorCode) : LoginEvent() {
    override val name: String get() = "LoginFail"

    init {
        setParameters("FailureLoginMethod" to failureLoginMethod.name, "FailureReason" to failureReason.name)
    }
}
