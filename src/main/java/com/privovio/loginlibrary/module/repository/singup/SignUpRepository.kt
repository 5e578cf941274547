/*
 * Runs the registration calls to backend2, each inside runCatching, so a failed request, a
 * malformed cellphone from cellphoneParamOf, or an IsSuccess that is not true all end as a failed
 * Result. The cellphone flow is to request a code, check it, then register; nothing here enforces
 * that order. Email registration is a single call.
 */
package com.privovio.loginlibrary.module.repository.singup

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.repository.cellphoneParamOf
import com.privovio.loginlibrary.module.repository.orFail
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Registration calls to backend2: cellphone (SMS code, then register) and email.
 */
class SignUpRepository : KoinComponent {
    /**
     * Both services are fetched from Koin on each access.
     */
    private val cellphoneWeb: CellphoneWeb get() = get()
    private val commonWeb: CommonWeb get() = get()

    suspend fun requestCellphoneVerifyCode(cellphone: String): Result<Unit> = runCatching {
        cellphoneWeb.getVerifyCode(cellphoneParamOf(cellphone)).getOrThrow().isSuccess.orFail("GetVerifyCode")
    }

    suspend fun checkCellphoneVerifyCode(code: String, cellphone: String): Result<Unit> = runCatching {
        cellphoneWeb.checkVerifyCode(cellphoneParamOf(cellphone), code).getOrThrow().isSuccess.orFail("CheckVerifyCode")
    }

    suspend fun registerByCellphone(cellphone: String, password: String): Result<Unit> = runCatching {
        // The password is sent as given; only the cellphone is reformatted.
        cellphoneWeb.registerByCellphone(cellphoneParamOf(cellphone), password).getOrThrow()
            .isSuccess.orFail("Register")
    }

    suspend fun registerByEmail(email: String, password: String): Result<Unit> = runCatching {
        commonWeb.registerByEmail(email, password).getOrThrow().isSuccess.orFail("RegisterByEmail")
    }
}
