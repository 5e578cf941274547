/*
 * Gson model pairing a member ID with an integer relationship type; both nullable.
 */
package com.privovio.backend2.forumocean.service.api.relationship.getrelationshipwithme

import com.google.gson.annotations.SerializedName

data class RelationshipWithMe(
    @SerializedName(value = "memberId")
    val memberId: Long?,
    @SerializedName(value = "relationshipType")
    val relationshipType: Int?
)
