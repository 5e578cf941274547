/*
 * Receives FCM messages and passes each one that carries a data map or a notification block to
 * NotificationHelper, which builds and posts the system notification. The helper is resolved
 * lazily through Koin on first use.
 */
package com.privovio.datingvoice.notification

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

/**
 * 接收 FCM message 並轉為通知
 */
class FcmMessagingService : FirebaseMessagingService(){

    private val notificationHelper: NotificationHelper by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        dealWithCommonNotification(message)
    }

    /**
     * 有 data 或 notification 內容時，送出通知
     */
    private fun dealWithCommonNotification(remoteMessage: RemoteMessage){
        Log.d(tag, "data = ${remoteMessage.data}")
        Log.d(tag, "notification = ${remoteMessage.notification}")

        // A message with an empty data map and no notification block is only logged and shows
        // nothing.
        if (remoteMessage.data.isNotEmpty() || remoteMessage.notification != null){
            notificationHelper.sendNotification(remoteMessage)
        }
    }

    companion object {
        private const val tag = "FcmMessagingService"
    }

}
