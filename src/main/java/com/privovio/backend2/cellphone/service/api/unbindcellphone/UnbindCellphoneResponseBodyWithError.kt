/*
 * Wire form of the unbind reply: Gson fills isSuccess from IsSuccess, and the base class carries
 * the error fields.
 */
package com.privovio.backend2.cellphone.service.api.unbindcellphone

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class UnbindCellphoneResponseBodyWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<UnbindCellphoneResponseBody> {
    /**
     * Drops the error fields and copies isSuccess as is, null included.
     */
    override fun toRealResponse(): UnbindCellphoneResponseBody = UnbindCellphoneResponseBody(isSuccess)
}
