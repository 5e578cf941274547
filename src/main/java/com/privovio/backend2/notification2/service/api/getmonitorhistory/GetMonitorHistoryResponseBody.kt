/*
 * One history entry for a monitored item: conditionId and CommKey, with Price and NotifyTime;
 * every field is nullable.
 */
package com.privovio.backend2.notification2.service.api.getmonitorhistory

import com.google.gson.annotations.SerializedName

data class GetMonitorHistoryResponseBody(
    @SerializedName("ConditionId")
    val conditionId: Long?,
    @SerializedName("CommKey")
    val commonKey: String?,
    @SerializedName("Price")
    val price: Double?,
    @SerializedName("NotifyTime")
    val notifyTime: Long?
)
