/*
 * POST body that toggles one branch setting; every field is required, and MemberGuid and AppId
 * identify whose setting changes.
 */
package com.privovio.backend2.notification2.service.api.updatebranchfcm

import com.google.gson.annotations.SerializedName

data class UpdateBranchFcmRequestBody(
    @SerializedName("IsNeedPush")
    val isNeedPush: Boolean,
    @SerializedName("PushSettingId")
    val pushSettingId: Int,
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("MemberGuid")
    val memberGuid: String
)
