/*
 * Gson request body that sends a code and an email under the keys Code and Email.
 */
package com.privovio.backend2.profile.service.api.linkcontactemail

import com.google.gson.annotations.SerializedName

data class LinkContactEmailRequestBody(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Email")
    val email: String
)
