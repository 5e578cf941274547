/*
 * Response wrapper that carries the forecast fields beside the error part inherited from
 * CMoneyError. Its toRealResponse builds the plain AskMemberLastForecastInfo from the forecast
 * fields and leaves the error part behind.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.portal.service.api.ForecastValue
import com.google.gson.annotations.SerializedName

data class AskMemberLastForecastInfoWithError(
    @SerializedName("ForecastValue")
    val forecastValue: ForecastValue?,
    @SerializedName("ForecastTime")
    val forecastTime: Long?
) : CMoneyError(), IWithError<AskMemberLastForecastInfo> {
    /**
     * Both values pass through unchanged, nulls included. Nothing here reads the error part.
     */
    override fun toRealResponse(): AskMemberLastForecastInfo = AskMemberLastForecastInfo(
        forecastValue = forecastValue,
        forecastTime = forecastTime
    )
}
