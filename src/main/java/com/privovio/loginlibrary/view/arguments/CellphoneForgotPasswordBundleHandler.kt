package com.privovio.loginlibrary.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The arguments the pages of the cellphone password reset hand on: the cellphone and code to the password page, the
 * cellphone and password to the success page.
 */
class CellphoneForgotPasswordBundleHandler {
    fun createPasswordBundle(cellphone: String, verifyCode: String): Bundle =
        bundleOf(ACCOUNT_KEY to cellphone, CODE_KEY to verifyCode)

    fun createFlowSuccessBundle(cellphone: String, password: String): Bundle =
        bundleOf(ACCOUNT_KEY to cellphone, PASSWORD_KEY to password)

    fun getCellphone(bundle: Bundle): String? = bundle.getString(ACCOUNT_KEY)

    fun getVerifyCode(bundle: Bundle): String? = bundle.getString(CODE_KEY)

    fun getPassword(bundle: Bundle): String? = bundle.getString(PASSWORD_KEY)

    private companion object {
        const val ACCOUNT_KEY = "CellphoneForgotPassword_cellphone"
        const val CODE_KEY = "CellphoneForgotPassword_verifyCode"
        const val PASSWORD_KEY = "CellphoneForgotPassword_password"
    }
}
