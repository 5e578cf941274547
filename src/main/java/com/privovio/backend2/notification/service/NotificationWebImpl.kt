/*
 * Turns each NotificationWeb call into one NotificationService request. The public methods funnel
 * into updateCount or updatePushToken. Those build the body from the arguments plus manager's
 * appId, and the platform code for tokens. They run the request on the dispatcher from
 * dispatcher.io() and wrap the outcome in a Result. The interface's default arguments have already
 * built url from domain, so the overrides forward only url. manager is read anew on every call and
 * never cached.
 */
package com.privovio.backend2.notification.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.notification.service.api.updatecount.UpdateCountRequestBody
import com.privovio.backend2.notification.service.api.updatepushtoken.UpdatePushTokenRequestBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Implementation of [NotificationWeb] for network request.
 */
internal class NotificationWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: NotificationService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : NotificationWeb {

    /**
     * domain is not used here; its only role was to feed the default url.
     */
    override suspend fun updateArriveCount(
        sn: Long,
        pushToken: String,
        notificationTitle: String,
        notificationContent: String,
        analyticsLabels: List<String>,
        createTime: Long,
        domain: String,
        url: String
    ): Result<Unit> = updateCount(url, sn, pushToken, notificationTitle, notificationContent, analyticsLabels, createTime)

    /**
     * Identical to updateArriveCount except for the url that the caller or the default supplies.
     */
    override suspend fun updateClickCount(
        sn: Long,
        pushToken: String,
        notificationTitle: String,
        notificationContent: String,
        analyticsLabels: List<String>,
        createTime: Long,
        domain: String,
        url: String
    ): Result<Unit> = updateCount(url, sn, pushToken, notificationTitle, notificationContent, analyticsLabels, createTime)

    private suspend fun updateCount(
        url: String,
        sn: Long,
        pushToken: String,
        title: String,
        content: String,
        analyticsLabels: List<String>,
        createTime: Long
    ): Result<Unit> = withContext(dispatcher.io()) {
        // Any exception from the request or from handleNoContent becomes Result.failure; a normal
        // return becomes Result.success(Unit).
        runCatching {
            service.updateCount(
                url = url,
                body = UpdateCountRequestBody(
                    appId = manager.appId,
                    sn = sn,
                    pushToken = pushToken,
                    title = title,
                    content = content,
                    analyticsLabels = analyticsLabels,
                    createTime = createTime
                )
            ).handleNoContent(gson)
        }
    }

    /**
     * A null authorization makes Retrofit omit the Authorization header, so guest registration
     * carries no bearer value.
     */
    override suspend fun updateGuestPushToken(pushToken: String, domain: String, url: String): Result<Unit> =
        updatePushToken(url, null, pushToken)

    /**
     * token is the push token sent in the body. The bearer value comes from manager.accessToken
     * and is built before updatePushToken runs, so it sits outside that method's runCatching.
     */
    override suspend fun updateMemberPushToken(token: String, domain: String, url: String): Result<Unit> =
        updatePushToken(url, manager.accessToken.createAuthorizationBearer(), token)

    private suspend fun updatePushToken(
        url: String,
        authorization: String?,
        pushToken: String
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // The platform goes as manager.platform.code, the Int that UpdatePushTokenRequestBody
            // requires.
            service.updatePushToken(
                url = url,
                authorization = authorization,
                body = UpdatePushTokenRequestBody(
                    appId = manager.appId,
                    platform = manager.platform.code,
                    pushToken = pushToken
                )
            ).handleNoContent(gson)
        }
    }
}
