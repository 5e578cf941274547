/*
 * Wakes the display and shows this activity over the lock screen, then asks the system to dismiss
 * the keyguard.
 */
package com.privovio.datingvoice.ext

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.WindowManager

/**
 * 点亮屏幕、在锁屏上显示此Activity, 并请求解除锁屏。
 */
fun Activity.turnScreenOnAndKeyguardOff() {
    // Android 8.1 and later use per-activity setters, and older versions use window flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    } else {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    keyguardManager.requestDismissKeyguard(this, null)
}
