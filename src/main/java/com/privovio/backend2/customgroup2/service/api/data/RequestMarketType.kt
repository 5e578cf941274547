package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * 一個市場類型及其子類型
 */
data class RequestMarketType(
    @SerializedName("type")
    val type: Int,
    @SerializedName("subTypes")
    val subTypes: List<Int>
)
