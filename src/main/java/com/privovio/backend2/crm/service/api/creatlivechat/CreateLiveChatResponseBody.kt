package com.privovio.backend2.crm.service.api.creatlivechat

import com.google.gson.annotations.SerializedName

/**
 * liveChatUrl is null when the body lacks it.
 */
data class CreateLiveChatResponseBody(
    @SerializedName("liveChatUrl")
    val liveChatUrl: String?
)
