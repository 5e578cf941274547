/*
 * Groups three pass/fail flags from checking account, password and repeated-password input.
 */
package com.privovio.loginlibrary.module.variable

data class BindCellphoneCheckInputResult(
    val isAccountOk: Boolean,
    val isPasswordOk: Boolean,
    val isPasswordSameAgain: Boolean
)
