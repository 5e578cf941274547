/*
 * Builds the "VerifyCodeSuccess" event, recording which channel the code came through (From.Mobile
 * or From.Email) and what it was for (For.Registry or For.ForgotPassword). The four factories
 * cover every pairing, and init attaches both values to LoginEvent.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.For
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import kotlin.jvm.JvmStatic

/**
 * from and forParam stay readable as public properties, unlike the other events here, which keep
 * their parameters only as constructor arguments.
 */
class VerifyCodeSuccess private constructor(
    val from: From,
    val forParam: For
) : LoginEvent() {
    companion object {
        @JvmStatic
        fun fromMobileForRegistry(): VerifyCodeSuccess = VerifyCodeSuccess(
            from = From.Mobile,
            forParam = For.Registry
        )
        @JvmStatic
        fun fromEmailForRegistry(): VerifyCodeSuccess = VerifyCodeSuccess(
            from = From.Email,
            forParam = For.Registry
        )
        @JvmStatic
        fun fromMobileForForgotPassword(): VerifyCodeSuccess = VerifyCodeSuccess(
            from = From.Mobile,
            forParam = For.ForgotPassword
        )
        @JvmStatic
        fun fromEmailForForgotPassword(): VerifyCodeSuccess = VerifyCodeSuccess(
            from = From.Email,
            forParam = For.ForgotPassword
        )
    }

    override val name: String
        get() = "VerifyCodeSuccess"

    init {
        setParameters(from, forParam)
    }
}
