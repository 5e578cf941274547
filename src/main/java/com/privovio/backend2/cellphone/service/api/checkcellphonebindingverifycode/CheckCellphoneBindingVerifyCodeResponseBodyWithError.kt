/*
 * Wire form of the binding-code check reply. Gson fills isSuccess from the JSON key IsSuccess, and
 * the base class supplies the error fields.
 */
package com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CheckCellphoneBindingVerifyCodeResponseBodyWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<CheckCellphoneBindingVerifyCodeResponseBody> {
    /**
     * Builds the plain body from isSuccess alone, so an absent key carries over as null.
     */
    override fun toRealResponse(): CheckCellphoneBindingVerifyCodeResponseBody = CheckCellphoneBindingVerifyCodeResponseBody(isSuccess)
}
