/*
 * Gson model pairing a member ID with a donation value; either may be null.
 */
package com.privovio.backend2.forumocean.service.api.relationship.getdonate

import com.google.gson.annotations.SerializedName

data class DonateInfo(
    @SerializedName(value = "memberId")
    val memberId: Long?,
    @SerializedName(value = "donateValue")
    val donateValue: Int?
)
