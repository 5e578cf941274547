/*
 * POST body for a new monitor: the JSON key CommKey holds commonKey, and the price sits one level
 * down as {"Condition":{"MonitorPrice":...}}.
 */
package com.privovio.backend2.notification2.service.api.insertmonitor

import com.google.gson.annotations.SerializedName

data class InsertMonitorRequestBody(
    @SerializedName("CommKey")
    val commonKey: String,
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
