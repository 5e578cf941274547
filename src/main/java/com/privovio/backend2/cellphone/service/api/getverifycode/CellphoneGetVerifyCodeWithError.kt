/*
 * Wire form of the get-code reply: the JSON key IsSuccess becomes isSuccess, beside the error
 * fields the base class adds.
 */
package com.privovio.backend2.cellphone.service.api.getverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CellphoneGetVerifyCodeWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneGetVerifyCode> {
    /**
     * Keeps only isSuccess for the plain body; a missing value stays null.
     */
    override fun toRealResponse(): CellphoneGetVerifyCode = CellphoneGetVerifyCode(isSuccess)
}
