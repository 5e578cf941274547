/*
 * Non-null result built by GetNotesByTagsResponseBodyWithError.toRealResponse from the decoded
 * Notes.
 */
package com.privovio.backend2.notes.service.api.notesapi.getnotesbytags

import com.privovio.backend2.notes.service.api.getnotesbytags.Note

data class GetNotesByTagsResponseBody(
    val notes: List<Note>
)
