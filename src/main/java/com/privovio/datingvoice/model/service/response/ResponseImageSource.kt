/*
 * Reads a single image URL from JSON.
 */
package com.privovio.datingvoice.model.service.response

import com.google.gson.annotations.SerializedName

/**
 * imageUrl is null when the key is missing.
 */
data class ResponseImageSource(
    @SerializedName("imageUrl")
    val imageUrl: String?
)
