/*
 * Request body for the current activity state, naming the app and the commodity by CommKey.
 */
package com.privovio.backend2.portal.service.api.getactivitynowinfo

import com.google.gson.annotations.SerializedName

data class GetActivityNowInfoRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("CommKey")
    val commKey: String
)
