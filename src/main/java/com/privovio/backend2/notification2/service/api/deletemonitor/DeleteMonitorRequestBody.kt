/*
 * Body of the DELETE monitor request: the conditionId to remove, plus the member and app it
 * belongs to.
 */
package com.privovio.backend2.notification2.service.api.deletemonitor

import com.google.gson.annotations.SerializedName

data class DeleteMonitorRequestBody(
    @SerializedName("ConditionId")
    val conditionId: Long,
    @SerializedName("MemberGuid")
    val memberGuid: String,
    @SerializedName("AppId")
    val appId: Int
)
