/*
 * Gson parses a reply holding one id, which stays null when missing.
 */
package com.privovio.backend2.billing.service.api.getdevelpoerpayload

import com.google.gson.annotations.SerializedName

internal data class GetDeveloperPayloadResponseBody(
    @SerializedName("id")
    val id: Long?
)
