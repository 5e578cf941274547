package com.privovio.loginlibrary.module.usecase.cellphone.sms

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

/**
 * Before a member binds [cellphone], checks its form and that no other member uses it; fails
 * with [PhoneAlreadyUsedException] when one does.
 */
class GetSmsCodeUseCase(private val profileWeb: ProfileWeb) {
    suspend operator fun invoke(cellphone: String): Result<Unit> = runCatching {
        val (isValid, digits) = CellphoneVerifyFormatUseCase().invoke(cellphone)
        if (!isValid) throw CellPhoneFormatException()
        if (profileWeb.isPhoneExist(digits).getOrThrow().result == true) throw PhoneAlreadyUsedException()
    }

    class PhoneAlreadyUsedException : Exception("The cellphone is already bound to a member")
}
