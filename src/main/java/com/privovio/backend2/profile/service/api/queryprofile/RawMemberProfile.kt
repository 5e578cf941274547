package com.privovio.backend2.profile.service.api.queryprofile

import com.google.gson.annotations.SerializedName

/**
 * The member's own profile as the server answers it; fields not asked for are absent.
 */
data class RawMemberProfile(
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("cellphone")
    val cellphone: String?,
    @SerializedName("contactEmail")
    val contactEmail: String?
)
