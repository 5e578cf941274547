/*
 * Wire form of the forgot-password reply, with IsSuccess read into isSuccess beside the inherited
 * error fields.
 */
package com.privovio.backend2.cellphone.service.api.forgotpassword

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CellphoneForgotPasswordWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneForgotPassword> {
    /**
     * Drops the error fields and keeps isSuccess, including a null one.
     */
    override fun toRealResponse(): CellphoneForgotPassword = CellphoneForgotPassword(isSuccess)
}
