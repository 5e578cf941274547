/*
 * Context helpers for toasts, checking whether the screen is interactive, composing mail, sharing
 * text, and opening Custom Tabs. The collecting share path uses one file-level receiver: it marks
 * it, re-registers it on the application context, then starts the chooser through the given
 * launcher.
 */
package com.privovio.datingvoice.ext

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import com.privovio.datingvoice.R
import com.privovio.datingvoice.event.ChooserReceiver

/**
 * One shared instance, so each share unregisters and re-registers the same object.
 */
private val chooserReceiver = ChooserReceiver()

/**
 * 显示toast消息
 */
fun Context.showToast(msg: String) {
    Toast
        .makeText(this, msg, Toast.LENGTH_SHORT)
        .show()
}

/**
 * 是否為點亮螢幕狀態
 */
fun Context.isScreenOn(): Boolean {
    // If the power service is unavailable, the screen counts as on.
    val pm = getSystemService(Context.POWER_SERVICE) as PowerManager?
    return pm?.isInteractive ?: true
}

fun Context.sendEmail(uri: String, title: String, body: String) {
    try {
        val to = uri
        val email = "mailto:$to"
        // These are the mailto query keys, giving mailto:to?subject=<encoded title>&body=<encoded
        // body>.
        val subject = "subject"
        val msgBody = "body"

        val bodyValueEncode = Uri.encode(body)

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(
                email +
                        "?$subject=" + Uri.encode(title) +
                        "&$msgBody=" + bodyValueEncode
            )
        }
        // A failure such as no app handling the intent is caught and only logged.
        startActivity(intent)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

fun Context.share(shareMsg: String) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, shareMsg)
    }
    startActivity(Intent.createChooser(shareIntent, "分享給好友"))
}

/**
 * 显示选择要使用的app的app Chooser ComposeUI
 * 及取得用户选择要使用的app
 */
fun Context.shareWithCollectShareApp(
    shareMsg: String,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg)

    val receiverIntent = Intent(this, ChooserReceiver::class.java)
    // Request code 10 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and on Android 12 and
    // later it must be MUTABLE so the system can add the chosen component.
    val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
        this,
        10,
        receiverIntent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    )

    val chooseIntent =
        Intent.createChooser(sendIntent, null, pendingIntent.intentSender)

    /**
     * 标示接收广播
     */
    chooserReceiver.setIsRegistered()

    val filter = IntentFilter()
    val appContext = applicationContext
    // Unregistering first stops repeated shares from registering twice; IllegalArgumentException
    // means the receiver was not registered.
    try {
        appContext.unregisterReceiver(chooserReceiver)
    } catch (e: IllegalArgumentException) {
        // Not registered yet.
    }
    // Android 13 and later require runtime receivers to declare whether they are exported; this
    // one is not.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        appContext.registerReceiver(
            chooserReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )
    } else {
        appContext.registerReceiver(chooserReceiver, filter)
    }

    launcher.launch(chooseIntent)
}

/**
 * Opens uri in a Custom Tab with an R.color.black toolbar and the page title shown.
 */
fun Context.openCustomTab(uri: Uri) {
    val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    this.getColor(R.color.black)
                ).build()
        )
        .setShowTitle(true)
        .build()
    customTabsIntent.launchUrl(
        this,
        uri
    )
}
