package com.privovio.remoteconfig_library.model.config.data

import com.google.gson.annotations.SerializedName

/**
 * 讀取遠端模型 apiDomain
 */
internal data class RawApiDomain(
    @SerializedName("default") val default: String?,
    @SerializedName("twAdditionalInformation") val twAdditionalInformation: String?,
    @SerializedName("internationalAdditionalInformation") val internationalAdditionalInformation: String?,
    @SerializedName("chat") val chat: String?
)
