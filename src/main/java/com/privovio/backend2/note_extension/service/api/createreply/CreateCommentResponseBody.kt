/*
 * Reads the new comment's id from the response.
 */
package com.privovio.backend2.note_extension.service.api.createreply

import com.google.gson.annotations.SerializedName

/**
 * commentId is null when the response has no commentId key.
 */
data class CreateCommentResponseBody(
    @SerializedName("commentId")
    val commentId: Long?
)
