/*
 * Paged request for a member's activity history. The queried member is sent as QueryGuid, and the
 * page is set by SkipCount and FetchCount, passed as given with no range check here.
 */
package com.privovio.backend2.portal.service.api.getpersonactivityhistory

import com.google.gson.annotations.SerializedName

data class GetPersonActivityHistoryRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("CommKey")
    val commKey: String,
    @SerializedName("FetchCount")
    val fetchCount: Int,
    @SerializedName("QueryGuid")
    val queryGuid: String,
    @SerializedName("SkipCount")
    val skipCount: Int
)
