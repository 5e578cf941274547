/*
 * Gson-mapped vote tally: an option number and its count, both nullable.
 */
package com.privovio.backend2.forumocean.service.api.vote.get

import com.google.gson.annotations.SerializedName

data class VoteInfo(
    @SerializedName("option") val option: Int?,
    @SerializedName("count") val count: Int?
)
