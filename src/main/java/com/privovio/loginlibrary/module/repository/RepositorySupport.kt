package com.privovio.loginlibrary.module.repository

import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.exception.PasswordFormatException
import com.privovio.loginlibrary.module.exception.PasswordNotTheSameException
import com.privovio.loginlibrary.module.exception.VerifyCodeFormatException
import com.privovio.loginlibrary.module.manager.BindInputManager
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.loginlibrary.util.Tools

/** Taiwan, the country code the library's cellphone pages start with. */
internal const val DEFAULT_COUNTRY_CODE = "886"

/**
 * A Taiwanese mobile number as backend2 takes it: the country code and the number without its
 * leading zero; a malformed number fails with [CellPhoneFormatException].
 */
internal fun cellphoneParamOf(cellphone: String, countryCode: String = DEFAULT_COUNTRY_CODE): CellphoneParam {
    val (isValid, digits) = CellphoneVerifyFormatUseCase().invoke(cellphone)
    if (!isValid) throw CellPhoneFormatException()
    return CellphoneParam(countryCode.removePrefix("+"), digits.trimStart('0'))
}

internal fun checkEmail(email: String) {
    if (!Tools.isEmail(email)) throw EmailFormatException()
}

internal fun checkVerifyCode(code: String) {
    if (!Regex("^\\d{4,8}$").matches(code)) throw VerifyCodeFormatException()
}

internal fun checkNewPassword(password: String, confirmPassword: String) {
    if (!BindInputManager.PASSWORD_RULE.matches(password)) throw PasswordFormatException()
    if (password != confirmPassword) throw PasswordNotTheSameException()
}

/**
 * A backend2 answer whose IsSuccess is not true is a failure.
 */
internal fun Boolean?.orFail(what: String) {
    if (this != true) throw IllegalStateException("$what failed")
}
