/*
 * One entry of a member's activity history: the commodity key, the forecast made and whether it
 * was correct. The last two are nullable.
 */
package com.privovio.backend2.portal.service.api.getpersonactivityhistory

import com.privovio.backend2.portal.service.api.ForecastValue
import com.google.gson.annotations.SerializedName

data class GetPersonActivityHistory(
    @SerializedName("CommKey")
    val commKey: String,
    @SerializedName("ForecastValue")
    val forecastValue: ForecastValue?,
    @SerializedName("IsCorrect")
    val isCorrect: Boolean?
)
