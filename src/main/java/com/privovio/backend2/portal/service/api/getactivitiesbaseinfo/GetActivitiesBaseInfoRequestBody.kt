/*
 * Request body for activity base info; it carries only the app id, sent as AppId.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.google.gson.annotations.SerializedName

data class GetActivitiesBaseInfoRequestBody(
    @SerializedName("AppId")
    val appId: Int
)
