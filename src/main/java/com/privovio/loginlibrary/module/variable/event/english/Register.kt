/*
 * Builds the "RegisterSuccess" analytics event, which records the channel a member signed up
 * through along with their member id and guid. Each companion factory fixes the From parameter to
 * one channel. The init block then hands all three parameters to LoginEvent.setParameters as soon
 * as the event is constructed.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import kotlin.jvm.JvmStatic

/**
 * The constructor is public, so callers can also pass any From value directly instead of going
 * through the factories.
 */
class Register(
    from: From,
    memberId: MemberId,
    guid: Guid
) : LoginEvent() {
    companion object {
        /**
         * Email sign-up is tagged From.General, not From.Email, so its From value is "general".
         */
        @JvmStatic
        fun successByEmail(memberId: MemberId, guid: Guid): Register =
            Register(
                from = From.General,
                memberId = memberId,
                guid = guid
            )

        @JvmStatic
        fun successByMobile(memberId: MemberId, guid: Guid): Register =
            Register(
                from = From.Mobile,
                memberId = memberId,
                guid = guid
            )

        @JvmStatic
        fun successByFacebook(memberId: MemberId, guid: Guid): Register =
            Register(
                from = From.Facebook,
                memberId = memberId,
                guid = guid
            )

        /**
         * Google sign-up is tagged From.GoogleV2, so its From value is "googleV2".
         */
        @JvmStatic
        fun successByGoogle(memberId: MemberId, guid: Guid): Register =
            Register(
                from = From.GoogleV2,
                memberId = memberId,
                guid = guid
            )
    }

    /**
     * A getter rather than a stored field means the name is available even while LoginEvent's own
     * constructor is running, before this class's fields are assigned.
     */
    override val name: String
        get() = "RegisterSuccess"

    init {
        setParameters(from, memberId, guid)
    }
}
