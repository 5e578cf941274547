package com.privovio.loginlibrary.module.variable.event.chinese

import com.privovio.loginlibrary.module.log.LoginEvent

/**
 * The Chinese-named copies of the events, for the host's own log only.
 */
abstract class LoginChineseEvent : LoginEvent() {
    override fun isLogFirebase(): Boolean = false
}
