package com.privovio.backend2.chat.service.api.reportsomeone.request

import com.google.gson.annotations.SerializedName

/**
 * A report of a message: type is the reported user's id, object the message's id.
 */
data class ReportSomeone(
    @SerializedName("description")
    val description: String,
    @SerializedName("object")
    val `object`: Long,
    @SerializedName("type")
    val type: Long
)
