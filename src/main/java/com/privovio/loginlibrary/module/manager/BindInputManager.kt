package com.privovio.loginlibrary.module.manager

import com.privovio.loginlibrary.extension.isPhone
import com.privovio.loginlibrary.module.variable.BindCellphoneCheckInputResult

/**
 * Checks a cellphone and the password typed twice for binding a guest to it.
 */
class BindInputManager {
    fun checkCellphoneInput(cellphone: String, password: String, passwordAgain: String): BindCellphoneCheckInputResult =
        BindCellphoneCheckInputResult(
            isAccountOk = cellphone.isPhone(),
            isPasswordOk = PASSWORD_RULE.matches(password),
            isPasswordSameAgain = password == passwordAgain
        )

    companion object {
        /** 6 to 20 letters and digits, as the password hint tells. */
        val PASSWORD_RULE = Regex("^[A-Za-z0-9]{6,20}$")
    }
}
