/*
 * Pairs a CommKey with a ForecastValue that is null when the key is absent or its value is not
 * recognised.
 */
package com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo

import com.privovio.backend2.portal.service.api.ForecastValue
import com.google.gson.annotations.SerializedName

data class StockLastForecastInfo(
    @SerializedName("CommKey")
    val commKey: String,
    @SerializedName("ForecastValue")
    val forecastValue: ForecastValue?
)
