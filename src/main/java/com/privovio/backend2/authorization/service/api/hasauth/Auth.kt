package com.privovio.backend2.authorization.service.api.hasauth

import com.google.gson.annotations.SerializedName

/**
 * @param isAuth 是否有授權
 * @param expiredTime 授權到期時間 (epoch seconds)
 */
data class Auth(
    @SerializedName("isAuth")
    val isAuth: Boolean?,
    @SerializedName("expiredTime")
    val expiredTime: Long?
)
