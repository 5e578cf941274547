/*
 * Gson request body that serializes appId and guid under the JSON keys "AppId" and "Guid".
 */
package com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo

import com.google.gson.annotations.SerializedName

data class AskAllMemberLastForecastInfoRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String
)
