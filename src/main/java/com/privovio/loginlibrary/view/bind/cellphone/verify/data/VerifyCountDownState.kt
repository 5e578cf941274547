/*
 * Holds the milliseconds left before the entered code's count down ends.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify.data

data class VerifyCountDownState(
    val lastTime: Long,
)
