package com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Checks the SMS code of [cellphone] with backend2; the checked code is the registration code the password step sends.
 */
class GetCellphoneRegistrationCodeUseCase(private val repository: SignUpRepository) {
    suspend operator fun invoke(code: String, cellphone: String): Result<String> = runCatching { checkVerifyCode(code) }
        .mapCatching { repository.checkCellphoneVerifyCode(code, cellphone).getOrThrow(); code }
}
