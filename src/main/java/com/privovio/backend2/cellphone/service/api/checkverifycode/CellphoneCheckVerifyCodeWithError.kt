/*
 * Gson target for the registration-code check: IsSuccess maps to isSuccess, and the error fields
 * come from the base class.
 */
package com.privovio.backend2.cellphone.service.api.checkverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CellphoneCheckVerifyCodeWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneCheckVerifyCode> {
    /**
     * Copies isSuccess unchanged into the error-free type; null stays null.
     */
    override fun toRealResponse(): CellphoneCheckVerifyCode = CellphoneCheckVerifyCode(isSuccess)
}
