/*
 * Passes the cellphone straight to ForgotPasswordRepository.requestCellphoneCode without checking
 * it; a malformed number fails there through cellphoneParamOf.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Sends the password-reset SMS code to [cellphone].
 */
class RequestCellphoneVerifyCodeForgotPasswordUseCase(private val repository: ForgotPasswordRepository) {
    /**
     * The repository's Result, success or failure, is returned as is.
     */
    suspend operator fun invoke(cellphone: String): Result<Unit> = repository.requestCellphoneCode(cellphone)
}
