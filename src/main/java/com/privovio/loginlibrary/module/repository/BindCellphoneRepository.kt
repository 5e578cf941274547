package com.privovio.loginlibrary.module.repository

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.Tools

/**
 * Binds a cellphone to the logged-in account, and turns a guest into a member with it: an SMS
 * code is sent, checked, and the guest's password replaced by the one the user chose.
 */
class BindCellphoneRepository(
    private val apiUserService: CellphoneWeb,
    private val loginLibrarySharedPreferenceManager: LoginLibrarySharedPreferenceManager
) {
    /**
     * Sends the binding code; the code lasts [VERIFY_CODE_DURATION] seconds and may be sent again
     * after [VERIFY_CODE_RESEND_INTERVAL].
     */
    suspend fun requestVerifyCode(countryCode: String, cellphone: String): Result<VerifyData> = runCatching {
        apiUserService.bindCellphone(param(countryCode, cellphone)).getOrThrow().isSuccess.orFail("BindCellphone")
        VerifyData(VERIFY_CODE_DURATION, VERIFY_CODE_RESEND_INTERVAL)
    }

    suspend fun checkVerifyCode(countryCode: String, cellphone: String, verifyCode: String): Result<Unit> = runCatching {
        apiUserService.checkCellphoneBindingVerifyCode(param(countryCode, cellphone), verifyCode).getOrThrow()
            .isSuccess.orFail("CheckBindingVerifyCode")
    }

    /**
     * Makes the guest a member of [cellphone]: checks the code and sets the password; the
     * guest's stored credentials are then dropped.
     */
    suspend fun convertGuestBySms(smsCode: String, password: String, countryCode: String, mobileNumber: String): Result<String> =
        runCatching {
            checkVerifyCode(countryCode, mobileNumber, smsCode).getOrThrow()
            val guestPassword = loginLibrarySharedPreferenceManager.guestPassword
            apiUserService.updatePassword(Tools.md5(guestPassword), true, password).getOrThrow()
                .isSuccess.orFail("UpdatePassword")
            loginLibrarySharedPreferenceManager.isGuest = false
            loginLibrarySharedPreferenceManager.guestAccount = ""
            loginLibrarySharedPreferenceManager.guestPassword = ""
            blur(mobileNumber)
        }

    private fun param(countryCode: String, cellphone: String) =
        CellphoneParam(countryCode.removePrefix("+"), cellphone.replace("\\D+".toRegex(), "").trimStart('0'))

    /** "0912345678" shown as "0912***678". */
    private fun blur(cellphone: String): String =
        if (cellphone.length > 7) cellphone.take(4) + "*".repeat(cellphone.length - 7) + cellphone.takeLast(3) else cellphone

    companion object {
        const val VERIFY_CODE_DURATION = 300
        const val VERIFY_CODE_RESEND_INTERVAL = 60
    }
}
