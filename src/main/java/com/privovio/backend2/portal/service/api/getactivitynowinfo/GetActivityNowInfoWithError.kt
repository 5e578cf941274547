/*
 * Response wrapper that holds the joined flag and the bull and bear counts beside the error part
 * inherited from CMoneyError. toRealResponse strips the error part and keeps those three values.
 */
package com.privovio.backend2.portal.service.api.getactivitynowinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetActivityNowInfoWithError(
    @SerializedName("IsJoined")
    val isJoined: Boolean?,
    @SerializedName("BullCount")
    val bullCount: Int?,
    @SerializedName("BearCount")
    val bearCount: Int?
) : CMoneyError(), IWithError<GetActivityNowInfo> {
    /**
     * Values are passed as they are; a null count stays null rather than turning into zero.
     */
    override fun toRealResponse(): GetActivityNowInfo = GetActivityNowInfo(
        isJoined = isJoined,
        bullCount = bullCount,
        bearCount = bearCount
    )
}
