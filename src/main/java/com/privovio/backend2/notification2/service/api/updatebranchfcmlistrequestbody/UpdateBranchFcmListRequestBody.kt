/*
 * Batch body: the PushSettings array plus the AppId and MemberGuid shared by every entry.
 */
package com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody

import com.google.gson.annotations.SerializedName

data class UpdateBranchFcmListRequestBody(
    @SerializedName("PushSettings")
    val pushSettings: List<PushSetting>,
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("MemberGuid")
    val memberGuid: String
)
