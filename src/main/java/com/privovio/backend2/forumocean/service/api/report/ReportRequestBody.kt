/*
 * Gson request body for a report; reason defaults to null when omitted.
 */
package com.privovio.backend2.forumocean.service.api.report

import com.google.gson.annotations.SerializedName

data class ReportRequestBody(
    /**
     * 檢舉理由
     */
    @SerializedName(value = "reason")
    val reason: Int? = null
)
