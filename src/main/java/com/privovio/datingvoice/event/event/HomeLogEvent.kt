/*
 * Holds the profile-screen events as nested UserEvent subclasses. Only ProfileSwitch carries a
 * parameter, and it sends its argument under the key to.
 */
package com.privovio.datingvoice.event.event

import com.privovio.datingvoice.event.UserEvent

class HomeLogEvent {

    class ProfileAvatarChange : UserEvent() {
        override val eventName: String
            get() = "profile_avatar_change"
    }

    class ProfileSwitch(to: String) : UserEvent() {
        init {
            setParameters(
                "to" to to
            )
        }

        override val eventName: String
            get() = "profile_switch"
    }

    class ProfileAvatarEdit : UserEvent() {
        override val eventName: String
            get() = "profile_avatar_edit"
    }
}
