/*
 * Groups the per-note comment count type under an object with no state.
 */
package com.privovio.backend2.note_extension.service.api.getnotecommentcount

import com.google.gson.annotations.SerializedName

object GetCommentCountByNoteIdsResponseBody {
    /**
     * noteId and count are each null when their keys are absent.
     */
    data class CommentCount(
        @SerializedName("noteId")
        val noteId: Long?,
        @SerializedName("count")
        val count: Int?
    )
}
