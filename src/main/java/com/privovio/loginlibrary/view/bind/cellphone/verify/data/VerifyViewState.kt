/*
 * Pairs the code count down with resend availability for one tick.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify.data

data class VerifyViewState(
    val countDownState: VerifyCountDownState,
    val resendState: VerifyResendState
)
