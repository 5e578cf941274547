/*
 * Gson-mapped record of one member's reaction, with its type code and time; each field is
 * nullable.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.interactive

import com.google.gson.annotations.SerializedName

data class ReactionInfo(
    @SerializedName("memberId") val memberId: Long?,
    @SerializedName("reactionType") val reactionType: Int?,
    @SerializedName("time") val time: Long?
)
