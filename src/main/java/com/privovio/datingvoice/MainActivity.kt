/*
 * Logs the Firebase messaging token in debug builds, reads the notification payload from the
 * launching intent and sets up the Compose UI. The payload is sent to the injected view model as a
 * SetPayload event from a lifecycle coroutine. The main navigation page is bound to that same view
 * model, so screens can read the payload from its state. The payload is read first as the PAYLOAD
 * extra that createIntent writes, with a conversion of the whole intent as the fallback.
 */
package com.privovio.datingvoice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privovio.datingvoice.notification.NotificationHelper
import com.privovio.datingvoice.notification.NotificationPayload
import com.privovio.datingvoice.notification.Payload
import com.privovio.datingvoice.ui.theme.DatingVoiceTheme
import com.privovio.datingvoice.ui.view.nav.MainNavPage
import com.privovio.notify_library.variable.CommonNotification
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity() {
    /**
     * Both dependencies are resolved lazily from Koin on first access.
     */
    private val notificationHelper by inject<NotificationHelper>()
    private val viewModel by inject<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The token requests are asynchronous, so onCreate does not wait for their listeners.
        getFcmToken()

        lifecycleScope.launch {
            // A null payload is passed on unchanged and ends up as a null payload in MainState.
            viewModel.sendEvent(MainEvent.SetPayload(getPayload()))
        }

        setContent {
            DatingVoiceTheme {
                MainNavPage(
                    viewModel = viewModel
                )
            }
        }
    }

    private fun getFcmToken() {
        // Release builds skip the token fetch entirely.
        if (BuildConfig.DEBUG) {
            Firebase.messaging.token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(
                            "fcmToken",
                            "Fetching FCM registration token failed",
                            task.exception
                        )
                        // Returning here avoids reading task.result, which throws on a failed
                        // task.
                        return@OnCompleteListener
                    }

                    val token = task.result
                    Log.d("fcmToken", token)
                })

            // Requests the token a second time and logs the same value under the frontEndId tag.
            Firebase.messaging.token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(
                            "fcmToken",
                            "Fetching FCM registration token failed",
                            task.exception
                        )
                        return@OnCompleteListener
                    }

                    val frontEndId = task.result
                    Log.d("frontEndId", frontEndId)
                })
        }
    }

    /**
     * 接取 payload
     */
    private fun getPayload(): Payload? {
        // The helper conversion runs only when the intent has no PAYLOAD extra or the intent
        // itself is null.
        return intent?.getParcelableExtra<Payload>(PAYLOAD)
            ?: notificationHelper.commonNotificationToPayload(
                CommonNotification(
                    intent = intent
                )
            )
    }

    companion object {
        private const val PAYLOAD = "PAYLOAD"

        fun createIntent(context: Context, payload: NotificationPayload? = null): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // The extra is added only for a non-null payload, so getPayload then falls back to the
            // helper conversion.
            payload?.let {
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra(PAYLOAD, payload as Parcelable)
            }
            return intent
        }
    }
}
