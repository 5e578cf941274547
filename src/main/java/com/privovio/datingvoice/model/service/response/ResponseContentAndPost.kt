/*
 * Wraps one response that returns a post together with a list of content items.
 */
package com.privovio.datingvoice.model.service.response

import com.google.gson.annotations.SerializedName

/**
 * post and each list entry share the ResponseContent shape; nextContentId may be null.
 */
data class ResponseContentAndPost(
    @SerializedName("contents")
    val contents : List<ResponseContent>,
    @SerializedName("nextContentId")
    val nextContentId : String?,
    @SerializedName("post")
    val post : ResponseContent
)
