/*
 * PUT body that flips only IsNeedPush for one monitor, identified by conditionId, memberGuid and
 * appId.
 */
package com.privovio.backend2.notification2.service.api.updatemonitorpushnotification

import com.google.gson.annotations.SerializedName

data class UpdateMonitorPushNotificationRequestBody(
    @SerializedName("ConditionId")
    val conditionId: Long,
    @SerializedName("IsNeedPush")
    val isNeedPush: Boolean,
    @SerializedName("MemberGuid")
    val memberGuid: String,
    @SerializedName("AppId")
    val appId: Int
)
