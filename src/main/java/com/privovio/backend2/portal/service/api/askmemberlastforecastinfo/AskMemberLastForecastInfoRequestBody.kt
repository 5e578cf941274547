/*
 * Gson request body asking for one member's last forecast; the Kotlin property memberGuid is sent
 * under the JSON key Guid.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.google.gson.annotations.SerializedName

data class AskMemberLastForecastInfoRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("CommKey")
    val commKey: String,
    @SerializedName("Guid")
    val memberGuid: String
)
