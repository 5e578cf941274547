/*
 * Hosts the settings screen. Taps in SettingScreen are forwarded as events to SettingViewModel.
 * The one-off effects it emits are collected here and turned into Android actions: opening a web
 * page in a custom tab, sharing the app, copying the messaging token to the clipboard, composing a
 * support email, or navigating back.
 */
package com.privovio.datingvoice.ui.view.setting

import android.content.ClipData
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.toClipEntry
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.openCustomTab
import com.privovio.datingvoice.ext.sendEmail
import com.privovio.datingvoice.ext.shareWithCollectShareApp
import com.privovio.datingvoice.ext.showToast
import com.privovio.datingvoice.ui.view.setting.item.SettingScreen
import com.privovio.datingvoice.ui.view.setting.model.SettingEffect
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettingPage(
    model: SettingViewModel = koinViewModel(),
    backToPreviousPage: () -> Unit
) {
    val context = LocalContext.current

    val clipboardManager = LocalClipboardManager.current

    // Registered during composition so the share helper can start its activity through it; the
    // result callback ignores whatever comes back.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // Keyed on Unit, so collection starts once when the page enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        // collectLatest would cancel the handling of an effect when a newer one arrives, but every
        // branch below runs without suspending, so each effect finishes before the next is taken.
        model.uiEffect.collectLatest { effect ->
            when (effect) {
                is SettingEffect.OpenWebUrl -> {
                    // urlId is a string resource ID, so the actual address is resolved from
                    // resources only at this point.
                    val url = context.getString(effect.urlId)
                    context.openCustomTab(Uri.parse(url))
                }
                SettingEffect.BackToPreviousPage -> backToPreviousPage()
                SettingEffect.ShareApp -> {
                    val text = context.getString(R.string.share_app_msg)
                    context.shareWithCollectShareApp(text, launcher)
                }
                SettingEffect.CopyFCMToken -> {
                    // The token is fetched asynchronously, so the clipboard write and toast happen
                    // later in the completion callback. A failed task leaves the clipboard
                    // untouched and shows no message.
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) return@addOnCompleteListener

                            val clipData = ClipData.newPlainText("label", task.result)
                            clipboardManager.setClip(clipData.toClipEntry())
                            context.showToast("已複製msg token")
                        }
                }
                is SettingEffect.OpenCustomerService -> {
                    val email = context.getString(R.string.customer_service_email)
                    val subject = context.getString(R.string.email_title)
                    // The body holds the app version label followed by a fixed version string, the
                    // OS release from Build.VERSION.RELEASE, and the user's front-end ID, each on
                    // its own line.
                    val body = "${context.getString(R.string.app_version_android)}1.0.7(29)\n${context.getString(R.string.operating_system)}${Build.VERSION.RELEASE} \n ID：${effect.frontEndId}"
                    context.sendEmail(email, subject, body)
                }
            }
        }
    }

    // Every UI event is passed straight to the view model; anything that must happen in response
    // comes back only through uiEffect above.
    SettingScreen { event ->
        model.sendEvent(event)
    }
}
