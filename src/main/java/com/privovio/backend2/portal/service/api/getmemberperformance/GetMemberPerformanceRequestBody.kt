/*
 * Request body for a member's performance; the queried member id goes out under the key QueryGuid.
 */
package com.privovio.backend2.portal.service.api.getmemberperformance

import com.google.gson.annotations.SerializedName

data class GetMemberPerformanceRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("CommKey")
    val commKey: String,
    @SerializedName("QueryGuid")
    val queryMemberId: String
)
