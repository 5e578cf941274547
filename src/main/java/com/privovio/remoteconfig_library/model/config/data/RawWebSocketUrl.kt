package com.privovio.remoteconfig_library.model.config.data

import com.google.gson.annotations.SerializedName

/**
 * 從 remote config 接收到的 value
 */
internal data class RawWebSocketUrl(
    @SerializedName("twAdditionalInformation") val twAdditionalInformation: String?,
    @SerializedName("internationalAdditionalInformation") val internationalAdditionalInformation: String?,
    @SerializedName("chat") val chat: String?,
    @SerializedName("forumChat") val forumChat: String?
)
