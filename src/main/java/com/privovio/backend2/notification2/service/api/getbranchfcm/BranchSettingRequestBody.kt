/*
 * A missing PushSettingId reads as 0, because Gson leaves the non-null Int at its default, while
 * Name and IsNeedPush stay null.
 */
package com.privovio.backend2.notification2.service.api.getbranchfcm

import com.google.gson.annotations.SerializedName

data class BranchSettingRequestBody(
    @SerializedName("PushSettingId")
    val pushSettingId: Int,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("IsNeedPush")
    val isNeedPush: Boolean?
)
