/*
 * Koin name qualifiers that keep the email and cellphone forgot-password bindings of one type
 * apart.
 */
package com.privovio.loginlibrary.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

object ForgotPasswordQualifier {

    val EMAIL: StringQualifier = named("forgot_password_email")

    val CELLPHONE: StringQualifier = named("forgot_password_cellphone")
}
