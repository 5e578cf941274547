/*
 * Gson response listing member IDs; the list itself may be null.
 */
package com.privovio.backend2.forumocean.service.api.role

import com.google.gson.annotations.SerializedName

data class GetMembersByRoleResponse(
    @SerializedName(value = "memberIds")
    val memberIds: List<Long>?
)
