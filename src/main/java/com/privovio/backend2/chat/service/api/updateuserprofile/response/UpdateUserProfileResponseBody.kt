/*
 * The profile as returned after an update, with name and imageUrl both nullable.
 */
package com.privovio.backend2.chat.service.api.updateuserprofile.response

import com.google.gson.annotations.SerializedName

data class UpdateUserProfileResponseBody(
    @SerializedName("name")
    val name: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
