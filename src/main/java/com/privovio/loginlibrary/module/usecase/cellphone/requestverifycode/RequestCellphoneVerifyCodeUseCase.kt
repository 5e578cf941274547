/*
 * Passes the cellphone straight to SignUpRepository with no checks of its own; a malformed number
 * fails there through cellphoneParamOf.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.repository.checkEmail
import com.privovio.loginlibrary.module.repository.checkNewPassword
import com.privovio.loginlibrary.module.repository.checkVerifyCode

/**
 * Sends the registration SMS code to [cellphone].
 */
class RequestCellphoneVerifyCodeUseCase(private val repository: SignUpRepository) {
    /**
     * The repository's Result is returned unchanged.
     */
    suspend operator fun invoke(cellphone: String): Result<Unit> = repository.requestCellphoneVerifyCode(cellphone)
}
