/*
 * Validates only the email's form and the code's form of 4 to 8 digits; backend2 is never asked.
 */
package com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Checks the form of the code from the password-reset letter.
 */
class VerifyEmailCodeForgotPasswordUseCase(private val repository: ForgotPasswordRepository) {
    /**
     * The email is checked before the code; for example, "1234567890" has ten digits and fails
     * with VerifyCodeFormatException.
     */
    suspend operator fun invoke(code: String, email: String): Result<Unit> = runCatching { checkEmail(email); checkVerifyCode(code) }
}
