/*
 * Defines the "From" analytics parameter, which gives the sign-in or sign-up channel as a fixed
 * string.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

/**
 * Every subtype shares the key "From" and is a singleton object, so each channel is a single
 * shared instance. GoogleV2's value keeps its mixed case, "googleV2".
 */
sealed class From : UserEvent.Parameter {
    override val key: String
        get() = "From"

    object General : From() {
        override val value: String
            get() = "general"
    }
    object Mobile: From() {
        override val value: String
            get() = "mobile"
    }
    object Email: From() {
        override val value: String
            get() = "email"
    }
    object Guest: From() {
        override val value: String
            get() = "guest"
    }
    object Facebook: From() {
        override val value: String
            get() = "facebook"
    }
    object GoogleV2 : From() {
        override val value: String
            get() = "googleV2"
    }
}
