/*
 * Gson request body carrying one app id and a list of conditions, each a strategy id with its
 * monitor values, under PascalCase JSON keys.
 */
package com.privovio.backend2.notification2.service.api.updatemroptionlist

import com.google.gson.annotations.SerializedName

data class UpdateMrOptionConditionRequestBody(
    @SerializedName("Conditions")
    val conditions: List<Condition>,
    @SerializedName("AppId")
    val appId: Int
) {
    data class Condition(
        @SerializedName("StrategyId")
        val strategyId: Int,
        @SerializedName("MonitorValues") //監測值
        val monitorValues: List<Int>,
    )
}
