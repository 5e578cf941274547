/*
 * Gson model that holds the "Result" list of per-stock last-forecast entries; the list is null
 * when the key is absent.
 */
package com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo

import com.google.gson.annotations.SerializedName

data class AskAllMemberLastForecastInfo(
    @SerializedName("Result")
    val result: List<StockLastForecastInfo>?
)
