/*
 * Turns each ComponentName found in a received intent's extras into that app's label, and logs the
 * label as a SetShareClick event through the EventLogger injected by Koin. Code that registers
 * this receiver at runtime should call setIsRegistered, so that onReceive unregisters it after its
 * first broadcast.
 */
package com.privovio.datingvoice.event

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.privovio.datingvoice.event.event.SetLogEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 紀錄使用者分享事件
 */
class ChooserReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Set only by setIsRegistered; while true, onReceive unregisters this receiver once and resets
     * it, so each registration handles a single broadcast.
     */
    private var isRegistered = false
    private val eventLogger: EventLogger by inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.extras != null) {
            val keys: Set<String> = intent.extras?.keySet() ?: setOf()
            for (key in keys) {
                try {
                    // An extra that is not a ComponentName, or that names a package that is not
                    // installed, throws here or below; the catch skips that key and the loop goes
                    // on with the others.
                    val info = intent.extras!![key] as ComponentName
                    var name = ""
                    context.apply {
                        val packageManager = packageManager
                        val applicationInfo = packageManager.getApplicationInfo(
                            info.packageName,
                            PackageManager.GET_META_DATA
                        )
                        name = packageManager.getApplicationLabel(applicationInfo).toString()
                    }
                    // An empty label is not logged.
                    if (name.isNotEmpty()) {
                        eventLogger.logEvent(SetLogEvent.SetShareClick(name))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // This runs even when the intent had no extras, so the receiver is still released.
        if (isRegistered) {
            context.unregisterReceiver(this)
            isRegistered = false
        }
    }

    fun setIsRegistered() {
        isRegistered = true
    }
}
