/*
 * One club's stored push setting type, keyed by clubId; either field may be absent.
 */
package com.privovio.backend2.notification2.service.api.getclubfcm

import com.google.gson.annotations.SerializedName

data class ClubFcmSettingResponseBody(
    @SerializedName("ClubId")
    val clubId: Long?,
    @SerializedName("PushSettingType")
    val pushSettingType: Int?
)
