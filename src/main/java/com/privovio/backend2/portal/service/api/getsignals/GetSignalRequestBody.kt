/*
 * Request body for a member's signals, keyed by app id and member Guid.
 */
package com.privovio.backend2.portal.service.api.getsignals

import com.google.gson.annotations.SerializedName

data class GetSignalRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val memberGuid: String
)
