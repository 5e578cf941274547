package com.privovio.backend2.notification.service.api.updatecount

import com.google.gson.annotations.SerializedName

/**
 * One push notification that arrived on, or was clicked on, the device with pushToken.
 */
data class UpdateCountRequestBody(
    @SerializedName("appId")
    val appId: Int,
    @SerializedName("sn")
    val sn: Long,
    @SerializedName("pushToken")
    val pushToken: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("analyticsLabels")
    val analyticsLabels: List<String>,
    @SerializedName("createTime")
    val createTime: Long
)
