/*
 * Request body for joining an activity. Unlike most response fields, every field here is non-null,
 * including the member's ForecastValue for the commodity named by CommKey.
 */
package com.privovio.backend2.portal.service.api.joinactivity

import com.privovio.backend2.portal.service.api.ForecastValue
import com.google.gson.annotations.SerializedName

data class JoinActivityRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("CommKey")
    val commKey: String,
    @SerializedName("ForecastValue")
    val forecastValue: ForecastValue,
    @SerializedName("Guid")
    val memberGuid: String
)
