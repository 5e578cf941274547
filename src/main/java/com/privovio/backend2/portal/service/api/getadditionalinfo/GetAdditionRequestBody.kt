/*
 * Request body that asks for a member's additional content by app, member Guid and SettingId.
 */
package com.privovio.backend2.portal.service.api.getadditionalinfo

import com.google.gson.annotations.SerializedName

data class GetAdditionRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val memberGuid: String,
    @SerializedName("SettingId")
    val settingId: Int
)
