/*
 * One active monitor; the JSON key CommKey maps to commonKey, and conditionId is the key for later
 * update, delete and push-toggle calls.
 */
package com.privovio.backend2.notification2.service.api.getmonitor

import com.google.gson.annotations.SerializedName

data class GetMonitorResponseBody(
    @SerializedName("ConditionId")
    val conditionId: Long?,
    @SerializedName("CommKey")
    val commonKey: String?,
    @SerializedName("StrategyId")
    val strategyId: Int?,
    @SerializedName("MonitorPrice")
    val monitorPrice: Double?,
    @SerializedName("IsNeedPush")
    val isNeedPush: Boolean?
)
