package com.privovio.backend2.base.model.log

import com.google.gson.annotations.SerializedName

/**
 * Sent as JSON in the X-Log header of calls the server logs.
 */
data class XApiLog(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("DevicePlatform")
    val devicePlatform: Int,
    @SerializedName("Size")
    val size: Int
)
