/*
 * Decodes Notes items of this file's own Note shape, which adds an IsPay flag; the list, its items
 * and their fields may all be null.
 */
package com.privovio.backend2.notes.service.api.getpopularandpaynotes

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetPopularAndPayNotesResponseBodyWithError(
    @SerializedName("Notes")
    val notes: List<Note?>?
) : CMoneyError(), IWithError<List<GetPopularAndPayNotesResponseBodyWithError.Note?>?> {
    data class Note(
        @SerializedName("NoteId")
        val noteId: Long?,
        @SerializedName("Title")
        val title: String?,
        @SerializedName("IsPay")
        val isPay: Boolean?
    )

    /**
     * Passes the list through unchanged, so unlike the other Notes wrappers a missing key reaches
     * the caller as null.
     */
    override fun toRealResponse(): List<Note?>? = notes
}
