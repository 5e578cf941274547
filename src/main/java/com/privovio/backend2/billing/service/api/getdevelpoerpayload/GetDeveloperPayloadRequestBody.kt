/*
 * Gson serialises this request body with PascalCase keys, and both fields are non-null.
 */
package com.privovio.backend2.billing.service.api.getdevelpoerpayload

import com.google.gson.annotations.SerializedName

internal data class GetDeveloperPayloadRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String
)
