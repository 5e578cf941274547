/*
 * Builds the event logged when the user enters a phone number or an email, named
 * "EnterPhoneNumber" or "EnterEmail", with a For parameter giving the flow. The private
 * constructor takes the event name as target, and init attaches only the For parameter. Only the
 * phone number has a general-bind variant.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.For
import kotlin.jvm.JvmStatic

class Write private constructor(target: String, forParam: For) : LoginEvent() {
    companion object {
        private const val PHONE_NUMBER: String = "EnterPhoneNumber"
        private const val EMAIL: String = "EnterEmail"

        @JvmStatic
        fun phoneNumberForGeneralBind(): Write = Write(
            target = PHONE_NUMBER,
            forParam = For.GeneralBind
        )

        @JvmStatic
        fun phoneNumberForRegistry(): Write = Write(
            target = PHONE_NUMBER,
            forParam = For.Registry
        )

        @JvmStatic
        fun phoneNumberForForgotPassword(): Write = Write(
            target = PHONE_NUMBER,
            forParam = For.ForgotPassword
        )

        @JvmStatic
        fun emailForRegistry(): Write = Write(
            target = EMAIL,
            forParam = For.Registry
        )

        @JvmStatic
        fun emailForForgotPassword(): Write = Write(
            target = EMAIL,
            forParam = For.ForgotPassword
        )
    }

    /**
     * Copies target, so the name is always one of the two constants above.
     */
    override val name: String = target

    init {
        setParameters(forParam)
    }
}
