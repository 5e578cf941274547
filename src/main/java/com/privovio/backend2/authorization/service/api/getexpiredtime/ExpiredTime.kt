package com.privovio.backend2.authorization.service.api.getexpiredtime

import com.google.gson.annotations.SerializedName

/**
 * @param expiredTime 授權到期時間 (epoch seconds); null when the member has none
 */
data class ExpiredTime(
    @SerializedName("expiredTime")
    val expiredTime: Long?
)
