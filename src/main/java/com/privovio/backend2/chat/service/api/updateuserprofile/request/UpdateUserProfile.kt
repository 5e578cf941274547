/*
 * JSON body for updateUserProfile; both fields are required and are always sent.
 */
package com.privovio.backend2.chat.service.api.updateuserprofile.request

import com.google.gson.annotations.SerializedName

data class UpdateUserProfile(
    @SerializedName("name")
    val name: String,
    @SerializedName("imageUrl")
    val imageUrl: String
)
