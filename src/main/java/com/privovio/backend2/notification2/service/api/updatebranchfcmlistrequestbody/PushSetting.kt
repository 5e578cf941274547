/*
 * One entry of a batch branch update: which setting it is, and whether it pushes.
 */
package com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody

import com.google.gson.annotations.SerializedName

data class PushSetting(
    @SerializedName("PushSettingId")
    val pushSettingId: Int,
    @SerializedName("IsNeedPush")
    val isNeedPush: Boolean
)
