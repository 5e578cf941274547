package com.privovio.loginlibrary.module.log

import com.privovio.analytics.user.model.event.UserEvent

/**
 * An event of the login library, handed to the host's [LoginEventListener].
 */
abstract class LoginEvent : UserEvent() {
    /**
     * Whether the host should also report this event to Firebase.
     */
    open fun isLogFirebase(): Boolean = true
}
