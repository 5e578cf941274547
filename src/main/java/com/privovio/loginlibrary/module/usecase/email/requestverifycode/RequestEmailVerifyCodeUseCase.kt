package com.privovio.loginlibrary.module.usecase.email.requestverifycode

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Checks the email to register; backend2 sends its letter when the member is registered.
 */
class RequestEmailVerifyCodeUseCase(private val repository: SignUpRepository) {
    suspend operator fun invoke(email: String): Result<Unit> = runCatching { checkEmail(email) }
}
