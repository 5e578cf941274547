/*
 * Maps the by-tags request to capitalized JSON keys. memberGuid is written as "Guid", and tags are
 * sent as integers, not strings.
 */
package com.privovio.backend2.notes.service.api.getnotesbytags

import com.google.gson.annotations.SerializedName

data class GetNotesByTagsRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val memberGuid: String,
    @SerializedName("Tags")
    val tags: List<Int>,
    @SerializedName("NoteId")
    val noteId: Long,
    @SerializedName("FetchCount")
    val fetchCount: Int
)
