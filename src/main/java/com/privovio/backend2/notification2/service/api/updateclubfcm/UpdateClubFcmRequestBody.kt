/*
 * POST body that sets one club's pushSettingType for the member and app; all four fields are
 * required.
 */
package com.privovio.backend2.notification2.service.api.updateclubfcm

import com.google.gson.annotations.SerializedName

data class UpdateClubFcmRequestBody(
    @SerializedName("PushSettingType")
    val pushSettingType: Int,
    @SerializedName("ClubId")
    val clubId: Long,
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("MemberGuid")
    val memberGuid: String
)
