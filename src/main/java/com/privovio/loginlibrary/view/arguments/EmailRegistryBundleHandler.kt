package com.privovio.loginlibrary.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The arguments the pages of the email registration hand on: the email and code to the password page, the
 * email and password to the success page.
 */
class EmailRegistryBundleHandler {
    fun createPasswordBundle(email: String, registrationCode: String): Bundle =
        bundleOf(ACCOUNT_KEY to email, CODE_KEY to registrationCode)

    fun createSignUpBundle(email: String, password: String): Bundle =
        bundleOf(ACCOUNT_KEY to email, PASSWORD_KEY to password)

    fun getEmail(bundle: Bundle): String? = bundle.getString(ACCOUNT_KEY)

    fun getRegistrationCode(bundle: Bundle): String? = bundle.getString(CODE_KEY)

    fun getPassword(bundle: Bundle): String? = bundle.getString(PASSWORD_KEY)

    private companion object {
        const val ACCOUNT_KEY = "EmailRegistry_email"
        const val CODE_KEY = "EmailRegistry_registrationCode"
        const val PASSWORD_KEY = "EmailRegistry_password"
    }
}
