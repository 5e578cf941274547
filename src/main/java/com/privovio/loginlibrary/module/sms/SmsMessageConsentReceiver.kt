/*
 * Receives SMS Retriever user-consent broadcasts and passes the consent Intent from a successful
 * status to the handler set through setHandlerCallback. The handler is held weakly, so the
 * receiver doesn't keep it alive. Once the handler is collected or cleared to null, intents are
 * dropped silently.
 */
package com.privovio.loginlibrary.module.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.lang.ref.WeakReference

/**
 * Handler Sms Message Receiver Callback
 */
class SmsMessageConsentReceiver : BroadcastReceiver() {

    /**
     * Volatile, so a handler set or cleared on one thread is seen by onReceive running on another.
     */
    @Volatile
    private var callback: WeakReference<IHandleSmsBroadcast>? = null

    fun setHandlerCallback(iHandle: IHandleSmsBroadcast?){
        callback = if (iHandle == null) null else WeakReference<IHandleSmsBroadcast>(iHandle)
    }

    override fun onReceive(context: Context?, data: Intent?) {
        if (context == null) return
        if (data == null) return
        if (data.action != SmsRetriever.SMS_RETRIEVED_ACTION) return

        val extras = data.extras
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return

        // Any status other than SUCCESS, such as a timeout, is ignored without notifying the
        // handler.
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                // Get consent intent
                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)

                // Pass the consent intent to the registered handler
                try {
                    val receiver = callback?.get()
                    if (consentIntent != null && receiver != null) {
                        receiver.handleIntent(consentIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
