/*
 * Wraps a member id string as the "MemberId" parameter and passes the string through unchanged as
 * its value.
 */
package com.privovio.loginlibrary.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

class MemberId(private val memberId: String) : UserEvent.Parameter {
    override val key: String
        get() = "MemberId"
    override val value: String
        get() = memberId
}
