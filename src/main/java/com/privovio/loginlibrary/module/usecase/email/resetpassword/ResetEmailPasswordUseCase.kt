/*
 * Validates the new password and its confirmation, then sends the letter's code and the new
 * password through the same resetPassword call that cellphone resets use.
 */
package com.privovio.loginlibrary.module.usecase.email.resetpassword

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Sets the new password of the email account with the code from its letter.
 */
class ResetEmailPasswordUseCase(private val repository: ForgotPasswordRepository) {
    /**
     * The email is not sent; for example, "abcdef1" and "abcdef2" fail with
     * PasswordNotTheSameException before any request.
     */
    suspend operator fun invoke(newPassword: String, confirmNewPassword: String, verifyCode: String, email: String): Result<Unit> =
        runCatching { checkNewPassword(newPassword, confirmNewPassword) }
            .mapCatching { repository.resetPassword(verifyCode, newPassword).getOrThrow() }
}
