/*
 * Event for a successful auto login, tagged with the From value of its method. The companion
 * factories fix that value, e.g. successByEmail passes From.General and successByGoogle passes
 * From.GoogleV2. They are @JvmStatic, so Java callers can call them directly.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.From

class AutoLogin(from: From) : LoginEvent() {
    override val name: String get() = "AutoLoginSuccess"

    init {
        setParameters(from)
    }

    companion object {
        @JvmStatic
        fun successByEmail() = AutoLogin(From.General)

        @JvmStatic
        fun successByMobile() = AutoLogin(From.Mobile)

        @JvmStatic
        fun successByFacebook() = AutoLogin(From.Facebook)

        @JvmStatic
        fun successByGoogle() = AutoLogin(From.GoogleV2)

        @JvmStatic
        fun successByGuest() = AutoLogin(From.Guest)
    }
}
