/*
 * Gson target for the bind-cellphone reply: the JSON key IsSuccess lands in isSuccess, next to the
 * error fields of the base class.
 */
package com.privovio.backend2.cellphone.service.api.bindcellphone

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class BindCellphoneResponseBodyWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<BindCellphoneResponseBody> {
    /**
     * Keeps only isSuccess and drops the error fields; a missing IsSuccess stays null.
     */
    override fun toRealResponse(): BindCellphoneResponseBody = BindCellphoneResponseBody(isSuccess)
}
