/*
 * Gson request body holding a single token, sent under the key Token.
 */
package com.privovio.backend2.profile.service.api.linkfacebook

import com.google.gson.annotations.SerializedName

data class LinkFacebookRequestBody(
    @SerializedName("Token")
    val token: String
)
