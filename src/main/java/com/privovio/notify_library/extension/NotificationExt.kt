/*
 * Helpers for checking whether notifications can be shown and for opening the system notification
 * settings. A channel counts as enabled only if the app-wide switch is on and that channel is not
 * blocked.
 */
package com.privovio.notify_library.extension

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * 是否開啟可顯示通知
 *
 * @param channelId 要判斷的 channel id。預設為null 只判斷總開關
 *
 * @return true代表開啟, false代表關閉
 */
fun NotificationManagerCompat.isNotificationEnabled(channelId: String? = null): Boolean {
    val mainSwitchOpen = this.areNotificationsEnabled()
    if (!mainSwitchOpen) {
        return false
    }

    // With a null channelId, only the app-wide switch decides the result.
    val channelOpen = if (channelId != null) {
        this.isNotificationChannelEnabled(channelId)
    } else {
        true
    }

    return channelOpen
}

/**
 * 是否開啟可顯示通知頻道
 *
 * @param channelId 要判斷的 channel id。
 *
 * @return true代表開啟, false代表關閉
 */
fun NotificationManagerCompat.isNotificationChannelEnabled(channelId: String) =
    getNotificationChannelCompat(channelId)?.run {
        // A channel that does not exist gives null, and the elvis operator turns that into false.
        // A channel whose importance is IMPORTANCE_NONE has been blocked by the user.
        importance != NotificationManager.IMPORTANCE_NONE
    } ?: false

/**
 * 開啟系統設定通知頁面
 */
fun Activity.goToNotificationSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to open.
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, this@goToNotificationSettings.packageName)
    startActivity(intent)
}
