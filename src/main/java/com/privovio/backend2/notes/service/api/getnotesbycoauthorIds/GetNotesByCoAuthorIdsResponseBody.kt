/*
 * Reads the Notes array. The list, each entry and each field may be null, so callers must filter
 * out nulls before use.
 */
package com.privovio.backend2.notes.service.api.getnotesbycoauthorIds

import com.google.gson.annotations.SerializedName

data class GetNotesByCoAuthorIdsResponseBody(
    @SerializedName("Notes")
    val notes: List<Note?>?
) {
    /**
     * Each note is identified by NoteId and linked to its author by AuthorId.
     */
    data class Note(
        @SerializedName("NoteId")
        val noteId: Long?,
        @SerializedName("Title")
        val title: String?,
        @SerializedName("AuthorId")
        val authorId: Long?
    )
}
