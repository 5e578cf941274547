/*
 * A user's id, name and image url as read by both profile calls, each nullable.
 */
package com.privovio.backend2.chat.service.api.getuserprofile.response

import com.google.gson.annotations.SerializedName

data class UserProfileResponseBody(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
