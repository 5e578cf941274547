/*
 * Defines the "Type" parameter with a single value, Mobile. Its value "mobile" matches
 * From.Mobile's, but it is sent under the key "Type".
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

sealed class Type : UserEvent.Parameter {
    override val key: String
        get() = "Type"

    object Mobile : Type() {
        override val value: String
            get() = "mobile"
    }
}
