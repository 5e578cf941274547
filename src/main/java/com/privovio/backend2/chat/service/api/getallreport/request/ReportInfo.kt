/*
 * A report as listed by getAllReport. The JSON keys type and object are read into userId and
 * messageId.
 */
package com.privovio.backend2.chat.service.api.getallreport.request

import com.google.gson.annotations.SerializedName

data class ReportInfo(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("type")
    val userId: Long?,
    @SerializedName("object")
    val messageId: Long?,
    @SerializedName("description")
    val description: String?
)
