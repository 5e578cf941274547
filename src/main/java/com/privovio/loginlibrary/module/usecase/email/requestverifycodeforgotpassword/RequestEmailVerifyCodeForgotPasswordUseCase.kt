/*
 * Checks the email's form and only then asks ForgotPasswordRepository to have backend2 send the
 * reset letter.
 */
package com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Has backend2 send the password-reset letter to [email].
 */
class RequestEmailVerifyCodeForgotPasswordUseCase(private val repository: ForgotPasswordRepository) {
    /**
     * A malformed email fails with EmailFormatException and sends nothing; otherwise the
     * repository's failure passes through.
     */
    suspend operator fun invoke(email: String): Result<Unit> = runCatching { checkEmail(email) }
        .mapCatching { repository.requestEmailCode(email).getOrThrow() }
}
