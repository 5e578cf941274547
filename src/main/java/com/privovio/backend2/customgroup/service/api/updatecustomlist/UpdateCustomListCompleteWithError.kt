/*
 * Wire form of the list-update reply: isSuccess comes from the IsSuccess key, and toRealResponse
 * copies only that value into UpdateCustomListComplete, leaving the CMoneyError part behind.
 */
package com.privovio.backend2.customgroup.service.api.updatecustomlist

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class UpdateCustomListCompleteWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<UpdateCustomListComplete> {
    override fun toRealResponse(): UpdateCustomListComplete = UpdateCustomListComplete(
        isSuccess = isSuccess
    )
}
