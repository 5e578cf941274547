/*
 * Base FCM service that subclasses extend to handle pushes. Each incoming message is wrapped in a
 * CommonNotification, its arrival is queued for logging, and then it is handed to the subclass's
 * dealWithCommonNotification. On a token refresh, a non-blank token queues a member or guest token
 * job. The choice depends on whether GlobalBackend2Manager holds an access token. After that, the
 * subclass's dealNewToken hook runs.
 */
package com.privovio.notify_library.fcm

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.notify_library.variable.CommonNotification
import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.getKoinScope

/**
 * 內容會在谷歌FCM有token當下向 Cmoney Backend 註冊和綁定。<br></br>
 * 並且有token生命週期時，能動態換token。
 */
abstract class CMoneyBaseMessagingService : FirebaseMessagingService() {

    /**
     * This method is final, so subclasses cannot skip the arrival logging that runs before their
     * handler.
     */
    final override fun onMessageReceived(message: RemoteMessage) {
        val commonNotification = CommonNotification(message)

        logArriveCount(commonNotification)

        dealWithCommonNotification(
            commonNotification = commonNotification,
            remoteMessage = message
        )
    }

    /**
     * Missing analytics labels are sent as an empty list, and a missing createTime is sent as 0.
     */
    private fun logArriveCount(commonNotification: CommonNotification) {
        PushNotificationLogWorkerFactory.enqueueArriveCount(
            context = applicationContext,
            sn = commonNotification.sn,
            title = commonNotification.title,
            content = commonNotification.message,
            analyticsLabels = commonNotification.analyticsLabels ?: listOf(),
            createTime = commonNotification.createTime ?: 0
        )
    }

    /**
     * 處理 analytics_labels 過後的通知物件。
     *
     * @param commonNotification analytics_labels 過後(有塞 sn，title，message等)的通知物件
     * @param remoteMessage 通知原始物件
     */
    abstract fun dealWithCommonNotification(
        commonNotification: CommonNotification,
        remoteMessage: RemoteMessage
    )

    /**
     * 谷歌回傳最新token，給子類處理。
     *
     * @param newToken 最新的token
     */
    protected open fun dealNewToken(newToken: String) {}

    final override fun onNewToken(newToken: String) {
        // A blank token returns early, so no job is queued and dealNewToken is never called.
        if (newToken.isBlank()) {
            return
        }
        val globalBackend2Manager: GlobalBackend2Manager = getKoinScope().get()

        // A non-empty access token means the user is logged in, which selects the member job;
        // otherwise the guest job is queued.
        val isLogin = globalBackend2Manager.accessToken.isNotEmpty()
        if (isLogin) {
            PushNotificationLogWorkerFactory.enqueueMemberToken(applicationContext)
        } else {
            PushNotificationLogWorkerFactory.enqueueGuestToken(applicationContext)
        }
        dealNewToken(newToken = newToken)
    }

}
