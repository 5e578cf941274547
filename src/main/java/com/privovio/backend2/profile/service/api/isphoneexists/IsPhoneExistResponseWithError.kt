/*
 * Gson-mapped response for the phone-existence check that also extends CMoneyError. Through
 * IWithError it converts itself into the plain IsPhoneExistResponse.
 */
package com.privovio.backend2.profile.service.api.isphoneexists

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class IsPhoneExistResponseWithError(
    @SerializedName("result")
    val result: Boolean?
) : CMoneyError(),
    IWithError<IsPhoneExistResponse> {
    /**
     * Only result is copied over, so a null or missing result stays null.
     */
    override fun toRealResponse(): IsPhoneExistResponse {
        return IsPhoneExistResponse(result)
    }
}
