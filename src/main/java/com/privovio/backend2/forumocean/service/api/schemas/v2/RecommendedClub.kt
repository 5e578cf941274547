/*
 * Gson model of one recommended club.
 */
package com.privovio.backend2.forumocean.service.api.schemas.v2

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names needReview and underReview differ from JSON keys needApproval and isPending; the
 * annotations, not property names, drive parsing.
 */
data class RecommendedClub(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    //是否需要審核
    @SerializedName("needApproval") val needReview: Boolean?,
    @SerializedName("description") val description: String?,
    //是否正在審核
    @SerializedName("isPending") val underReview: Boolean?,
    @SerializedName("imgUrl") val imgUrl: String?,
    @SerializedName("memberCount") val memberCount: Int?
)
