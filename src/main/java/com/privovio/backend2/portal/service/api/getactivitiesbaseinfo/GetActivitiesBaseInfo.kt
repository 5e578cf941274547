/*
 * Plain activity base info: an id plus a start and end time. Each is nullable, so a key missing
 * from the JSON reads as null.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.google.gson.annotations.SerializedName

data class GetActivitiesBaseInfo(
    @SerializedName("ActivityId")
    val activityId: Long?,
    @SerializedName("StartTime")
    val startTime: Long?,
    @SerializedName("EndTime")
    val endTime: Long?
)
