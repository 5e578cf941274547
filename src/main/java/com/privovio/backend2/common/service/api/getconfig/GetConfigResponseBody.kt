package com.privovio.backend2.common.service.api.getconfig

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

/**
 * The least and the latest app version, e.g. "1.2.0".
 */
data class GetConfigResponseBody(
    @SerializedName("MinVersion")
    val minVersion: String?,
    @SerializedName("LatestVersion")
    val latestVersion: String?
) : CMoneyError()
