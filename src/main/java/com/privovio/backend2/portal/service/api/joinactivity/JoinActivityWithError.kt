/*
 * Response wrapper pairing the join success flag with the inherited CMoneyError part;
 * toRealResponse keeps only the flag.
 */
package com.privovio.backend2.portal.service.api.joinactivity

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class JoinActivityWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<JoinActivity> {
    /**
     * A null flag stays null, so a caller must treat null apart from false.
     */
    override fun toRealResponse(): JoinActivity = JoinActivity(
        isSuccess = isSuccess
    )
}
