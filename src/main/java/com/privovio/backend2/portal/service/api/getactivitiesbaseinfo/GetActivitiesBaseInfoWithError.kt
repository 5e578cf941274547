/*
 * Response wrapper that holds the same three activity fields as GetActivitiesBaseInfo, plus the
 * error part inherited from CMoneyError. The fields are read from the same JSON object as any
 * error data.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetActivitiesBaseInfoWithError(
    @SerializedName("ActivityId")
    val activityId: Long?,
    @SerializedName("StartTime")
    val startTime: Long?,
    @SerializedName("EndTime")
    val endTime: Long?
) : CMoneyError(), IWithError<GetActivitiesBaseInfo> {
    /**
     * Copies the three values one to one, nulls included; the error part is not consulted here.
     */
    override fun toRealResponse(): GetActivitiesBaseInfo = GetActivitiesBaseInfo(
        activityId = activityId,
        startTime = startTime,
        endTime = endTime
    )
}
