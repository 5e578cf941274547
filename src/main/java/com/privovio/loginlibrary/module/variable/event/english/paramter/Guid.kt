/*
 * Wraps a guid string as the "Guid" parameter and returns it unchanged as the value, with no
 * checks.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

class Guid(private val guid: String) : UserEvent.Parameter {
    override val key: String
        get() = "Guid"
    override val value: String
        get() = guid
}
