/*
 * Validates the password and its confirmation, then registers the email with backend2 through
 * SignUpRepository.
 */
package com.privovio.loginlibrary.module.usecase.email.finishsignup

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Registers the email with the chosen password.
 */
class FinishEmailSignUpUseCase(private val repository: SignUpRepository) {
    /**
     * Only a password that passes checkNewPassword reaches registerByEmail; the email's own form
     * is not checked here.
     */
    suspend operator fun invoke(password: String, confirmPassword: String, registrationCode: String, email: String): Result<Unit> =
        runCatching { checkNewPassword(password, confirmPassword) }
            .mapCatching { repository.registerByEmail(email, password).getOrThrow() }
}
