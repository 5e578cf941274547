/*
 * Defines the "For" analytics parameter, which names the flow an event belongs to.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

/**
 * The class is sealed, so the three objects below are its only values. Each shares the key "For"
 * and differs only in its lowercase value.
 */
sealed class For : UserEvent.Parameter {
    override val key: String
        get() = "For"
    object GeneralBind : For() {
        override val value: String
            get() = "general_bind"
    }
    object Registry: For() {
        override val value: String
            get() = "registry"
    }
    object ForgotPassword: For() {
        override val value: String
            get() = "forgot_password"
    }
}
