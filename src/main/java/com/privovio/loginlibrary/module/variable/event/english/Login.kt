/*
 * Builds the LoginSuccess event for each sign-in route; init attaches the From source, member id
 * and guid as parameters, so every instance carries them from construction. The factories differ
 * only in From: email maps to From.General and Google maps to From.GoogleV2, not to values with
 * the same name.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId

class Login(from: From, memberId: MemberId, guid: Guid) : LoginEvent() {
    init {
        setParameters(from, memberId, guid)
    }

    override val name: String get() = "LoginSuccess"

    companion object {
        @JvmStatic
        fun successByEmail(memberId: MemberId, guid: Guid) = Login(From.General, memberId, guid)

        @JvmStatic
        fun successByMobile(memberId: MemberId, guid: Guid) = Login(From.Mobile, memberId, guid)

        @JvmStatic
        fun successByFacebook(memberId: MemberId, guid: Guid) = Login(From.Facebook, memberId, guid)

        @JvmStatic
        fun successByGoogle(memberId: MemberId, guid: Guid) = Login(From.GoogleV2, memberId, guid)

        @JvmStatic
        fun successByGuest(memberId: MemberId, guid: Guid) = Login(From.Guest, memberId, guid)
    }
}
