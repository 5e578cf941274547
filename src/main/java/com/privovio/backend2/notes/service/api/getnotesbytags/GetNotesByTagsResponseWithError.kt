/*
 * Gson fills notes from the JSON "Notes" key, and toRealResponse, the IWithError conversion, hands
 * callers a non-null List<Note>, so an absent key and an empty array look alike.
 */
package com.privovio.backend2.notes.service.api.getnotesbytags

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * {"Notes":[...]} or an error; a missing list is empty.
 */
data class GetNotesByTagsResponseWithError(
    @SerializedName("Notes")
    val notes: List<Note>?
) : CMoneyError(), IWithError<List<Note>> {
    override fun toRealResponse(): List<Note> = notes.orEmpty()
}
