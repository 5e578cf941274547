/*
 * Gson request body that sends a code and a phone number as Code and Cellphone.
 */
package com.privovio.backend2.profile.service.api.linkphone

import com.google.gson.annotations.SerializedName

data class LinkPhoneRequestBody(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Cellphone")
    val cellphone: String
)
