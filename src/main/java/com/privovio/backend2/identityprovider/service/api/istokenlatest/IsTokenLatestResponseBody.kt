package com.privovio.backend2.identityprovider.service.api.istokenlatest

import com.google.gson.annotations.SerializedName

/**
 * @param isLatest false once a newer token was issued for the member (e.g. a login elsewhere)
 */
data class IsTokenLatestResponseBody(
    @SerializedName("isLatest")
    val isLatest: Boolean?
)
