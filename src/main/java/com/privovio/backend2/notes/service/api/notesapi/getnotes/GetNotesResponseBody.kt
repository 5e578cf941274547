/*
 * Non-null result built by GetNotesResponseBodyWithError.toRealResponse from the decoded Notes.
 */
package com.privovio.backend2.notes.service.api.notesapi.getnotes

import com.privovio.backend2.notes.service.api.getnotesbytags.Note

data class GetNotesResponseBody(
    val notes: List<Note>
)
