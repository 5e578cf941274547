/*
 * Carries a single cellphone string as the payload of a success.
 */
package com.privovio.loginlibrary.module.variable

data class SuccessData(
    val cellphone: String
)
