/*
 * Gson reads the "Notes" array into getnotesbytags.Note items, and toRealResponse wraps them in
 * GetNotesByTagsResponseBody for IWithError callers.
 */
package com.privovio.backend2.notes.service.api.notesapi.getnotesbytags

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.google.gson.annotations.SerializedName

data class GetNotesByTagsResponseBodyWithError(
    @SerializedName("Notes")
    val notes: List<Note>?
) : CMoneyError(), IWithError<GetNotesByTagsResponseBody> {
    /**
     * orEmpty turns a null or absent Notes into an empty list, so the result's notes is never
     * null.
     */
    override fun toRealResponse(): GetNotesByTagsResponseBody = GetNotesByTagsResponseBody(notes = notes.orEmpty())
}
