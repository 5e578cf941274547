/*
 * Wire form of the rename reply: isSuccess is read from the IsSuccess key, and toRealResponse
 * copies only that value into UpdateCustomGroupNameComplete, leaving the CMoneyError part behind.
 */
package com.privovio.backend2.customgroup.service.api.updatecustomgroupname

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class UpdateCustomGroupNameCompleteWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<UpdateCustomGroupNameComplete> {
    override fun toRealResponse(): UpdateCustomGroupNameComplete = UpdateCustomGroupNameComplete(
        isSuccess = isSuccess
    )
}
