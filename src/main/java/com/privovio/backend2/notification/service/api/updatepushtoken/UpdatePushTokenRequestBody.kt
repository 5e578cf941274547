package com.privovio.backend2.notification.service.api.updatepushtoken

import com.google.gson.annotations.SerializedName

/**
 * The device's FCM token, registered for a guest or (with the bearer header) for the member.
 */
data class UpdatePushTokenRequestBody(
    @SerializedName("appId")
    val appId: Int,
    @SerializedName("platform")
    val platform: Int,
    @SerializedName("pushToken")
    val pushToken: String
)
