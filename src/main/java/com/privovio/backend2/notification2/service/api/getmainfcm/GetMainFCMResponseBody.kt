/*
 * The master push switch; it is null when the response omits IsNeedPush.
 */
package com.privovio.backend2.notification2.service.api.getmainfcm

import com.google.gson.annotations.SerializedName

data class GetMainFCMResponseBody(
    @SerializedName("IsNeedPush")
    val isNeedPush: Boolean?
)
