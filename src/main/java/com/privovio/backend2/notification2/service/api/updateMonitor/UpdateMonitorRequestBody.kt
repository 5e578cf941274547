/*
 * PUT body keyed by conditionId; its Condition nests MonitorPrice like the insert body but is a
 * separate type, and it has no CommKey.
 */
package com.privovio.backend2.notification2.service.api.updateMonitor

import com.google.gson.annotations.SerializedName

data class UpdateMonitorRequestBody(
    @SerializedName("ConditionId")
    val conditionId: Long,
    @SerializedName("StrategyId")
    val strategyId: Int,
    @SerializedName("Condition")
    val condition: Condition,
    @SerializedName("MemberGuid")
    val memberGuid: String,
    @SerializedName("AppId")
    val appId: Int
) {
    data class Condition(
        @SerializedName("MonitorPrice")
        val monitorPrice: Double
    )
}
