/*
 * Drives the SMS user-consent flow. registerSmsConsentReceiver starts consent listening, and
 * registerReceiver attaches a SmsMessageConsentReceiver that forwards the consent Intent. The
 * caller launches that Intent, and the result is parsed into a one-time code. Each
 * registerReceiver must be paired with unregisterReceiver on the same activity. A code reaches
 * onReceiveCode only from a RESULT_OK result that has data.
 */
package com.privovio.loginlibrary.module.sms

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.Locale
import java.util.regex.Pattern

/**
 * Sms Message Receiver handler
 */
class SmsVerifyUtil {
    companion object {
        /**
         * Used by both handleSmsIntent overloads and checked by the four-argument
         * onActivityResult, so results from other requests return false and are left to the
         * caller.
         */
        private const val SMS_CONSENT_REQUEST_CODE = 412
        /**
         * Matches the first run of six or more digits. For "code 1234567 expires" the match is
         * 1234567, while a five-digit run never matches.
         */
        private val verifyCodePattern = Pattern.compile("\\d{6,}")

        /**
         * Set [handler] to the client, And the client will call your activity callback
         * [Activity.onActivityResult] to receive the verify code.
         */
        fun registerSmsConsentReceiver(
            handler: IHandleSmsBroadcast
        ) {
            val client = SmsRetriever.getClient(handler.activity)
            // A null sender number requests consent for an SMS from any sender.
            client.startSmsUserConsent(
                null
            )
        }

        fun registerReceiver(handler: IHandleSmsBroadcast): SmsMessageConsentReceiver {
            val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            val receiver = SmsMessageConsentReceiver()
            receiver.setHandlerCallback(handler)
            // Only senders holding SmsRetriever.SEND_PERMISSION can deliver this broadcast. The
            // exported flag lets Google Play services, which runs outside the app, reach the
            // receiver.
            ContextCompat.registerReceiver(
                handler.activity,
                receiver,
                filter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            return receiver
        }

        fun unregisterReceiver(
            receiver: SmsMessageConsentReceiver,
            activity: Activity
        ) {
            // Clears the callback before unregistering so the receiver no longer refers to the
            // handler.
            receiver.setHandlerCallback(null)
            activity.unregisterReceiver(receiver)
        }

        @Deprecated(
            message = "Use ActivityResultContracts.StartActivityForResult. " +
                    "Will Remove after 2024/01/30"
        )
        fun handleSmsIntent(
            fragment: Fragment,
            intent: Intent
        ) {
            fragment.startActivityForResult(
                intent,
                SMS_CONSENT_REQUEST_CODE
            )
        }

        @Deprecated(
            message = "Use ActivityResultContracts.StartActivityForResult. " +
                    "Will Remove after 2024/01/30"
        )
        fun handleSmsIntent(
            activity: Activity,
            intent: Intent
        ) {
            activity.startActivityForResult(
                intent,
                SMS_CONSENT_REQUEST_CODE
            )
        }

        @Deprecated(
            message = "Use ActivityResultContracts.StartActivityForResult. " +
                    "Will Remove after 2024/01/30"
        )
        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            onReceiveCode: (verifyCode: String) -> Unit
        ): Boolean {
            return if (requestCode == SMS_CONSENT_REQUEST_CODE) {
                onActivityResult(resultCode, data, onReceiveCode)
            } else {
                false
            }
        }

        /**
         * Always returns true, so call it only for a result known to come from the consent Intent.
         */
        fun onActivityResult(
            resultCode: Int,
            data: Intent?,
            onReceiveCode: (verifyCode: String) -> Unit
        ): Boolean {
            dealConsentResult(resultCode, data, onReceiveCode)
            return true
        }

        private fun dealConsentResult(
            resultCode: Int,
            data: Intent?,
            onReceiveCode: (verifyCode: String) -> Unit
        ) {
            // A declined consent or missing data produces no callback at all. An accepted SMS
            // without a code produces an empty string.
            if (resultCode != Activity.RESULT_OK || data == null) return
            // Get SMS message content
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            onReceiveCode(parseOneTimeCode(message))
        }

        private fun parseOneTimeCode(
            message: String?
        ): String {
            return if (message == null) {
                ""
            } else {
                val lowerCase = message.lowercase(Locale.TAIWAN)
                // The keyword check ignores case because the message was lower-cased first.
                // Messages without the keyword yield "". The digits are matched against the
                // original message.
                if (!lowerCase.contains("cmoney")) {
                    // 不包含這個 key 值代表不是驗證簡訊
                    return ""
                }
                val matcher = verifyCodePattern.matcher(message)
                var result = ""
                if (matcher.find()) {
                    result = matcher.group()
                }
                result
            }
        }
    }
}
