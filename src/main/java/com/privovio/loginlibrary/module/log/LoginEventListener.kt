package com.privovio.loginlibrary.module.log

/**
 * The host's receiver of the library's events.
 */
fun interface LoginEventListener {
    fun onLogEvent(event: LoginEvent)
}
