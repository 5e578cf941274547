/*
 * Holds the last ForecastValue and ForecastTime, both nullable, so a missing key or an
 * unrecognised forecast value reads as null.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.portal.service.api.ForecastValue
import com.google.gson.annotations.SerializedName

data class AskMemberLastForecastInfo(
    @SerializedName("ForecastValue")
    val forecastValue: ForecastValue?,
    @SerializedName("ForecastTime")
    val forecastTime: Long?
)
