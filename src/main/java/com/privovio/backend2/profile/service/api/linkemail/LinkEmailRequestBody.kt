/*
 * Gson request body with a code and an email, serialized as Code and Email.
 */
package com.privovio.backend2.profile.service.api.linkemail

import com.google.gson.annotations.SerializedName

data class LinkEmailRequestBody(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Email")
    val email: String
)
