/*
 * One strategy and its monitorValues list; the option read and the spot-goods read share this
 * shape.
 */
package com.privovio.backend2.notification2.service.api.getmroptionlist

import com.google.gson.annotations.SerializedName

data class GetMrOptionListResponseBody(
    @SerializedName("StrategyId")
    val strategyId: Int?,
    @SerializedName("MonitorValues")
    val monitorValues: List<Int>?
)
