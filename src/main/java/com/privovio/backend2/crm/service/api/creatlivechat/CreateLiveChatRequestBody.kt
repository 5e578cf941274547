/*
 * JSON request body that sends the single isPro flag.
 */
package com.privovio.backend2.crm.service.api.creatlivechat

import com.google.gson.annotations.SerializedName

data class CreateLiveChatRequestBody(
    @SerializedName("isPro")
    val isPro: Boolean
)
