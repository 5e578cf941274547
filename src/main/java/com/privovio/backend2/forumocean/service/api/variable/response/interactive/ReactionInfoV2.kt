/*
 * Gson-mapped pair of a member id and an emoji string; both nullable.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.interactive

import com.google.gson.annotations.SerializedName

data class ReactionInfoV2(
    @SerializedName("memberId") val memberId: Long?,
    @SerializedName("emoji") val emoji: String?,
)
