package com.privovio.backend2.notification.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager

/**
 * 推播紀錄: arrive and click counts, and the device's push token.
 */
interface NotificationWeb {
    /**
     * The default domain is read from this manager at each call; it must end with "/".
     */
    val manager: GlobalBackend2Manager

    /**
     * 推播送達
     *
     * @param sn 推播編號
     */
    suspend fun updateArriveCount(
        sn: Long,
        pushToken: String,
        notificationTitle: String,
        notificationContent: String,
        analyticsLabels: List<String>,
        createTime: Long,
        domain: String = manager.domainUrl,
        url: String = "${domain}notify/api/notification/arrive"
    ): Result<Unit>

    /**
     * 推播被點擊
     *
     * @param sn 推播編號
     */
    suspend fun updateClickCount(
        sn: Long,
        pushToken: String,
        notificationTitle: String,
        notificationContent: String,
        analyticsLabels: List<String>,
        createTime: Long,
        domain: String = manager.domainUrl,
        url: String = "${domain}notify/api/notification/click"
    ): Result<Unit>

    /**
     * 登記訪客的推播 token
     */
    suspend fun updateGuestPushToken(
        pushToken: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}notify/api/pushtoken/guest"
    ): Result<Unit>

    /**
     * 登記會員的推播 token (with the member's access token)
     */
    suspend fun updateMemberPushToken(
        token: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}notify/api/pushtoken/member"
    ): Result<Unit>
}
