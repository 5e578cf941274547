package com.privovio.backend2.identityprovider.service.api.gettoken

import com.google.gson.annotations.SerializedName

/**
 * The tokens the identity provider issues; each is null when the body lacks it.
 */
data class GetTokenResponseBody(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
)
