/*
 * Pairs auth categories with integer codes, UNKNOWN as -1; deprecated in favour of Authorization.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

@Deprecated(message = "Change to use Authorization to check user's auth. Will remove after 2024/01/30")
enum class AuthType(val value: Int) {
    UNKNOWN(-1), FREE(0), MOBILE(1), COMPUTER(2)
}
