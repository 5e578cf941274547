/*
 * Namespaces the shape of one comment in the comment-list response: id, creator, creation time and
 * nested content.
 */
package com.privovio.backend2.note_extension.service.api.getreplylistbyid

import com.google.gson.annotations.SerializedName

object GetCommentListByNoteIdResponseBody {
    /**
     * Every field, content included, is nullable, so readers must handle a comment where any key
     * is missing.
     */
    data class Comment(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("creatorId")
        val creatorId: Long?,
        @SerializedName("content")
        val content: Content?,
        @SerializedName("createTime")
        val createTime: Long?
    ) {
        /**
         * text and imageUrl are read independently, and either may be null.
         */
        data class Content(
            @SerializedName("text")
            val text: String?,
            @SerializedName("imageUrl")
            val imageUrl: String?
        )
    }
}
