package com.privovio.loginlibrary.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The arguments the pages of the email password reset hand on: the email and code to the password page, the
 * email and password to the success page.
 */
class EmailForgotPasswordBundleHandler {
    fun createPasswordBundle(email: String, verifyCode: String): Bundle =
        bundleOf(ACCOUNT_KEY to email, CODE_KEY to verifyCode)

    fun createFlowSuccessBundle(email: String, password: String): Bundle =
        bundleOf(ACCOUNT_KEY to email, PASSWORD_KEY to password)

    fun getEmail(bundle: Bundle): String? = bundle.getString(ACCOUNT_KEY)

    fun getVerifyCode(bundle: Bundle): String? = bundle.getString(CODE_KEY)

    fun getPassword(bundle: Bundle): String? = bundle.getString(PASSWORD_KEY)

    private companion object {
        const val ACCOUNT_KEY = "EmailForgotPassword_email"
        const val CODE_KEY = "EmailForgotPassword_verifyCode"
        const val PASSWORD_KEY = "EmailForgotPassword_password"
    }
}
