/*
 * Gson wrapper whose clubs list is read from the recommendedGroups key.
 */
package com.privovio.backend2.forumocean.service.api.schemas.v2

import com.google.gson.annotations.SerializedName

data class RecommendedClubsResponse(
    @SerializedName("recommendedGroups") val clubs: List<RecommendedClub>?
)
