package com.privovio.loginlibrary.view.arguments

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The arguments the pages of the cellphone registration hand on: the cellphone and code to the password page, the
 * cellphone and password to the success page.
 */
class CellphoneRegistryBundleHandler {
    fun createPasswordBundle(cellphone: String, registrationCode: String): Bundle =
        bundleOf(ACCOUNT_KEY to cellphone, CODE_KEY to registrationCode)

    fun createSignUpBundle(cellphone: String, password: String): Bundle =
        bundleOf(ACCOUNT_KEY to cellphone, PASSWORD_KEY to password)

    fun getCellphone(bundle: Bundle): String? = bundle.getString(ACCOUNT_KEY)

    fun getRegistrationCode(bundle: Bundle): String? = bundle.getString(CODE_KEY)

    fun getPassword(bundle: Bundle): String? = bundle.getString(PASSWORD_KEY)

    private companion object {
        const val ACCOUNT_KEY = "CellphoneRegistry_cellphone"
        const val CODE_KEY = "CellphoneRegistry_registrationCode"
        const val PASSWORD_KEY = "CellphoneRegistry_password"
    }
}
