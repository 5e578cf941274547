/*
 * Body for the master switch: IsNeedPush plus the member and app it applies to.
 */
package com.privovio.backend2.notification2.service.api.updatemainfcm

import com.google.gson.annotations.SerializedName

data class UpdateMainFcmRequestBody(
    @SerializedName("IsNeedPush")
    val isNeedPush: Boolean,
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("MemberGuid")
    val memberGuid: String
)
