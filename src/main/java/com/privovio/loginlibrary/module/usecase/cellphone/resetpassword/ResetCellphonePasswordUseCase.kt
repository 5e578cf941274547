/*
 * Checks the new password against the rule of 6 to 20 letters and digits and against its
 * confirmation, and only then asks ForgotPasswordRepository to reset it with the registration
 * code.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.resetpassword

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Sets the new password of the cellphone account with its SMS code.
 */
class ResetCellphonePasswordUseCase(private val repository: ForgotPasswordRepository) {
    /**
     * mapCatching runs only after the checks pass, so a format or mismatch exception skips the
     * network call; for example, "abc12" has five characters and fails with
     * PasswordFormatException.
     */
    suspend operator fun invoke(password: String, confirmPassword: String, registrationCode: String, infoCellphone: String): Result<Unit> =
        runCatching { checkNewPassword(password, confirmPassword) }
            .mapCatching { repository.resetPassword(registrationCode, password).getOrThrow() }
}
