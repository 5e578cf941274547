/*
 * Request body for a member's targets; the Kotlin name memberId is serialized as Guid.
 */
package com.privovio.backend2.portal.service.api.gettarget

import com.google.gson.annotations.SerializedName

data class GetTargetRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val memberId: String
)
