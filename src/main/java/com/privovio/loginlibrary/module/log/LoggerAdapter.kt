/*
 * Single shared logger: logEvent writes the event name and parameter pairs to Logcat when
 * LibraryEnvironment.DEBUG is true, then passes the event to the one registered listener.
 * Registering replaces any earlier listener; removeListener drops it, leaving only debug output.
 */
package com.privovio.loginlibrary.module.log

import android.util.Log
import com.privovio.loginlibrary.model.LibraryEnvironment

/**
 * 統計器原件
 */
object LoggerAdapter {

    private const val EVENT_TAG = "LogEvent"

    private var listener: LoginEventListener? = null

    /**
     * 紀錄事件
     * @param event 事件
     */
    fun logEvent(event: LoginEvent) {
        val list = event.parameters.map {
            it.key to it.value
        }

        debugLog(event.name, list)
        listener?.onLogEvent(event)
    }

    private fun debugLog(key: String, eventParams: List<Pair<String, String>> = emptyList()) {
        // Only Logcat output depends on this flag; the listener in logEvent is called either way.
        if (!LibraryEnvironment.DEBUG) {
            return
        }
        if (eventParams.isEmpty()) {
            Log.d(EVENT_TAG, "eventName: $key")
        } else {
            Log.d(EVENT_TAG, "eventName: $key, eventParams: $eventParams")
        }
    }

    /**
     * 註冊監聽器
     * @param listener Login事件監聽器
     */
    fun registerListener(listener: LoginEventListener) {
        this.listener = listener
    }

    /**
     * 移除監聽器
     */
    fun removeListener() {
        listener = null
    }

}
