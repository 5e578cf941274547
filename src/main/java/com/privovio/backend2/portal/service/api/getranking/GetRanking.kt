/*
 * One ranking row: member Guid, rank and win count, each nullable.
 */
package com.privovio.backend2.portal.service.api.getranking

import com.google.gson.annotations.SerializedName

data class GetRanking(
    @SerializedName("Guid")
    val memberGuid: String?,
    @SerializedName("Rank")
    val rank: Int?,
    @SerializedName("WinCount")
    val winCount: Int?
)
