/*
 * Reports whether the account, the password and the repeated password each passed.
 */
package com.privovio.loginlibrary.module.variable

data class RegisterCheckInputResult(
    val isAccountOk: Boolean,
    val isPasswordOk: Boolean,
    val isPasswordSameAgain: Boolean
)
