/*
 * Checks locally that the code is 4 to 8 digits, then has backend2 check it against the cellphone
 * through ForgotPasswordRepository.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Checks the password-reset SMS code of [cellphone].
 */
class VerifyCellphoneCodeForgotPasswordUseCase(private val repository: ForgotPasswordRepository) {
    /**
     * For example, "12a4" fails with VerifyCodeFormatException and no request is sent.
     */
    suspend operator fun invoke(code: String, cellphone: String): Result<Unit> = runCatching { checkVerifyCode(code) }
        .mapCatching { repository.checkCellphoneCode(code, cellphone).getOrThrow() }
}
