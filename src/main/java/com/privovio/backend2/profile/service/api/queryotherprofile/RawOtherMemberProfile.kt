/*
 * Gson shape of one element of the other-members JSON array; the keys equal the GraphQL field
 * names.
 */
package com.privovio.backend2.profile.service.api.queryotherprofile

import com.google.gson.annotations.SerializedName

data class RawOtherMemberProfile(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("image")
    val image: String?
)
