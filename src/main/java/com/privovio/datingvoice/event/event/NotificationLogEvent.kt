/*
 * Defines the broadcast arrive and click events as UserEvent subclasses. Each sends its
 * constructor argument under the key from, so the two events can be matched by the same source
 * value.
 */
package com.privovio.datingvoice.event.event

import com.privovio.datingvoice.event.UserEvent

class NotificationLogEvent {

    class BroadcastArrive(from: String) : UserEvent() {
        init {
            setParameters(
                "from" to from
            )
        }

        override val eventName: String
            get() = "broadcast_arrive"
    }

    class BroadcastClick(from: String) : UserEvent() {
        init {
            setParameters(
                "from" to from
            )
        }

        override val eventName: String
            get() = "broadcast_click"
    }
}
