/*
 * Serializes to the JSON keys AppId, CommKey and Guid. The memberGuid property goes out under the
 * key Guid.
 */
package com.privovio.backend2.portal.service.api.askmemberforecaststatus

import com.google.gson.annotations.SerializedName

data class AskMemberForecastStatusRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("CommKey")
    val commKey: String,
    @SerializedName("Guid")
    val memberGuid: String
)
