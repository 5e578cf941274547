package com.privovio.loginlibrary.module.usecase.cellphone.finishsignup

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Registers the cellphone with the chosen password, once it keeps the rules and is typed the same twice.
 */
class FinishCellphoneSignUpUseCase(private val repository: SignUpRepository) {
    suspend operator fun invoke(password: String, confirmPassword: String, registrationCode: String, infoCellphone: String): Result<Unit> =
        runCatching { checkNewPassword(password, confirmPassword) }
            .mapCatching { repository.registerByCellphone(infoCellphone, password).getOrThrow() }
}
