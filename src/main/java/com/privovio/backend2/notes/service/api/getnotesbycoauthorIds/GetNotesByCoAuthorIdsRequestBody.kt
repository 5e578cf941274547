/*
 * Maps the co-author request to capitalized JSON keys: the author ids, the note to page back from,
 * and how many notes to fetch.
 */
package com.privovio.backend2.notes.service.api.getnotesbycoauthorIds

import com.google.gson.annotations.SerializedName

data class GetNotesByCoAuthorIdsRequestBody(
    @SerializedName("CoAuthorIds")
    val coAuthorIds: List<Long>,
    @SerializedName("LastNoteId")
    val lastNoteId: Long,
    @SerializedName("FetchCount")
    val fetchCount: Int
)
