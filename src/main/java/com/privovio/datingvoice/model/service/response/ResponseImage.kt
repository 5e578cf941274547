/*
 * Reads a single image source URL from JSON.
 */
package com.privovio.datingvoice.model.service.response

import com.google.gson.annotations.SerializedName

/**
 * sourceUrl is null when the key is missing.
 */
data class ResponseImage(
    @SerializedName("sourceUrl")
    val sourceUrl:String?
)
