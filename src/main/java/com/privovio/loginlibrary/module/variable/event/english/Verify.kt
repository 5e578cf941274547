/*
 * Builds the "PhoneNumberChecked" or "EmailChecked" event, with a For parameter saying whether the
 * check belongs to registration or to forgot-password. The event name comes in through the private
 * constructor, and the four factories cover each pairing of channel and purpose.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.For

class Verify private constructor(override val name: String, param: For) : LoginEvent() {
    companion object {
        private const val PHONE_NUMBER_CHECKED: String = "PhoneNumberChecked"
        private const val EMAIL_CHECKED: String = "EmailChecked"

        fun forMobileRegistry(): Verify = Verify(
            name = PHONE_NUMBER_CHECKED,
            param = For.Registry
        )

        fun forMobileForgotPassword(): Verify = Verify(
            name = PHONE_NUMBER_CHECKED,
            param = For.ForgotPassword
        )

        fun forEmailRegistry(): Verify = Verify(
            name = EMAIL_CHECKED,
            param = For.Registry
        )

        fun forEmailForgotPassword(): Verify = Verify(
            name = EMAIL_CHECKED,
            param = For.ForgotPassword
        )
    }

    init {
        setParameters(param)
    }
}
