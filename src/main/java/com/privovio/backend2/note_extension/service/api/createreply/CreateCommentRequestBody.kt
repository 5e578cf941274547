/*
 * Holds the body posted to create a comment: a creation time plus nested content with an optional
 * text and an optional image URL.
 */
package com.privovio.backend2.note_extension.service.api.createreply

import com.google.gson.annotations.SerializedName

/**
 * createTime in seconds.
 */
data class CreateCommentRequestBody(
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("content")
    val content: Content
) {
    /**
     * Either field may be null, so a comment can carry text only or an image only.
     */
    data class Content(
        @SerializedName("text")
        val contentText: String?,
        @SerializedName("imageUrl")
        val imageUrl: String?
    )
}
