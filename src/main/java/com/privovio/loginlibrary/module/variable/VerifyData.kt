/*
 * Pairs a verification code duration with its resend interval, both as integers.
 */
package com.privovio.loginlibrary.module.variable

data class VerifyData(
    val verifyCodeDuration: Int,
    val verifyCodeResendInterval:Int
)
