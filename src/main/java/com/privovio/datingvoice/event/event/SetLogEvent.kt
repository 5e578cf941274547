/*
 * Defines the settings-screen events. SetShareClick is the event ChooserReceiver logs, and it
 * carries the chosen app's label under the key to.
 */
package com.privovio.datingvoice.event.event

import com.privovio.datingvoice.event.UserEvent

class SetLogEvent {

    class SetEnter : UserEvent() {
        override val eventName: String
            get() = "set_enter"
    }

    /**
     * @param to 分享目的地
     */
    class SetShareClick(to: String) : UserEvent() {
        init {
            setParameters(
                "to" to to
            )
        }

        override val eventName: String
            get() = "set_share_click"
    }
}
