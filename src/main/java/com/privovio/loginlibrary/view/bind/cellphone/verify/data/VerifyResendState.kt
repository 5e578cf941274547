/*
 * Says whether resend is allowed and how many milliseconds remain first.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify.data

data class VerifyResendState(
    val canSend: Boolean,
    val canSendWaitingTime: Long,
)
