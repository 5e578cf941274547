/*
 * Gson-mapped active follow response that also carries the error fields inherited from
 * CMoneyError. Callers convert it into the plain ActiveFollowResponse.
 */
package com.privovio.backend2.mobileocean.service.api.activefollow

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class ActiveFollowResponseWithError(
    /**
     * 是否成功
     */
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<ActiveFollowResponse> {

    override fun toRealResponse(): ActiveFollowResponse {
        // The message is not declared in this class, so it comes from the inherited CMoneyError.
        return ActiveFollowResponse(isSuccess, message = message)
    }
}
