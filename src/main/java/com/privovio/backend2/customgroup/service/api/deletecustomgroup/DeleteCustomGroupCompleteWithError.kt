/*
 * Wire form of the delete reply: isSuccess is read from the IsSuccess key, and toRealResponse
 * copies it into a DeleteCustomGroupComplete, leaving the CMoneyError part behind.
 */
package com.privovio.backend2.customgroup.service.api.deletecustomgroup

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class DeleteCustomGroupCompleteWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<DeleteCustomGroupComplete> {
    override fun toRealResponse(): DeleteCustomGroupComplete = DeleteCustomGroupComplete(
        isSuccess = isSuccess
    )
}
