/*
 * Checks the email's form and that the code is 4 to 8 digits, then returns that same code; no
 * backend2 call is made.
 */
package com.privovio.loginlibrary.module.usecase.email.getregistrationcode

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Takes the code from the email letter as the registration code.
 */
class GetEmailRegistrationCodeUseCase(private val repository: SignUpRepository) {
    /**
     * The email is checked first, so a bad email fails with EmailFormatException even when the
     * code is also bad.
     */
    suspend operator fun invoke(code: String, email: String): Result<String> = runCatching { checkEmail(email); checkVerifyCode(code); code }
}
