/*
 * Builds the "ResetPasswordSuccess" event for a member whose password was reset, carrying the
 * channel, member id and guid. The private constructor limits From to Mobile or Email through the
 * two companion factories. The init block registers all three parameters with LoginEvent.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import kotlin.jvm.JvmStatic

class ResetPasswordSuccess private constructor(
    from: From,
    memberId: MemberId,
    guid: Guid
) : LoginEvent() {

    companion object {
        @JvmStatic
        fun fromMobileAndAccount(memberId: MemberId, guid: Guid): ResetPasswordSuccess =
            ResetPasswordSuccess(
                from = From.Mobile,
                memberId = memberId,
                guid = guid
            )
        @JvmStatic
        fun fromEmailAndAccount(memberId: MemberId, guid: Guid): ResetPasswordSuccess =
            ResetPasswordSuccess(
                from = From.Email,
                memberId = memberId,
                guid = guid
            )
    }

    /**
     * The name is stored at construction, unlike the getter in Register. It is declared above
     * init, so it is already set when setParameters runs.
     */
    override val name: String = "ResetPasswordSuccess"

    init {
        setParameters(from, memberId, guid)
    }
}
