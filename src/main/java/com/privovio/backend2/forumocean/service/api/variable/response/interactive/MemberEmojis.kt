package com.privovio.backend2.forumocean.service.api.variable.response.interactive

import com.google.gson.annotations.SerializedName

/**
 * 找個大家的EmojiTable
 */
data class MemberEmojis(
    @SerializedName("memberEmojis")
    val memberEmojis: List<ReactionInfoV2>
)
