/*
 * Reads a list of content items and an optional nextContentId.
 */
package com.privovio.datingvoice.model.service.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike ResponseContentAndPost, this has no separate post field.
 */
data class ResponseMainPost(
    @SerializedName("contents")
    val contents: List<ResponseContent>,
    @SerializedName("nextContentId")
    val nextContentId: String?
)
