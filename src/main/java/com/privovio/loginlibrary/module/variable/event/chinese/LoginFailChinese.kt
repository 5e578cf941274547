/*
 * Chinese-named login-failure event with isLogFirebase false; its two parameters carry the enum
 * names of the failed call and the reason.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode

class LoginFailChinese(failureLoginMethod: ApiAction, failureReason: ErrorCode) : LoginChineseEvent() {
    override val name: String get() = "登入失敗"

    init {
        setParameters("登入方式" to failureLoginMethod.name, "失敗原因" to failureReason.name)
    }
}
