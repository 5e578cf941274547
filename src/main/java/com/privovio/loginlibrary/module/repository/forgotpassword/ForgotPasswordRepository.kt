/*
 * Wraps four backend2 calls in runCatching, so each one returns a Result. A network failure, a
 * malformed cellphone thrown by cellphoneParamOf, and an IsSuccess that is not true (through
 * orFail) all become failures. Cellphone numbers are sent as the Taiwan country code plus the
 * digits without their leading zero.
 */
package com.privovio.loginlibrary.module.repository.forgotpassword

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.repository.cellphoneParamOf
import com.privovio.loginlibrary.module.repository.orFail
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Password-reset calls to backend2, by cellphone (SMS code) or email (a letter).
 */
class ForgotPasswordRepository : KoinComponent {
    /**
     * Looked up through Koin on every access rather than kept in a field.
     */
    private val cellphoneWeb: CellphoneWeb get() = get()
    private val commonWeb: CommonWeb get() = get()

    suspend fun requestCellphoneCode(cellphone: String): Result<Unit> = runCatching {
        // cellphoneParamOf throws before any request when the number is malformed.
        cellphoneWeb.forgotPasswordForCellphone(cellphoneParamOf(cellphone)).getOrThrow().isSuccess.orFail("ForgotPassword")
    }

    suspend fun checkCellphoneCode(code: String, cellphone: String): Result<Unit> = runCatching {
        cellphoneWeb.checkVerifyCode(cellphoneParamOf(cellphone), code).getOrThrow().isSuccess.orFail("CheckVerifyCode")
    }

    /**
     * Sets the new password, the SMS code standing in for the old one.
     */
    suspend fun resetPassword(code: String, password: String): Result<Unit> = runCatching {
        cellphoneWeb.updatePassword(code, false, password).getOrThrow().isSuccess.orFail("UpdatePassword")
    }

    suspend fun requestEmailCode(email: String): Result<Unit> = runCatching {
        // The email is sent as given; its form is checked by the calling use case.
        commonWeb.forgotPasswordForEmail(email).getOrThrow().isSuccess.orFail("ForgotPasswordForEmail")
    }
}
