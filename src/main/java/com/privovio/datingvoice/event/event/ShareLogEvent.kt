/*
 * Defines the screenshot-sharing events as UserEvent subclasses. The popup event has no
 * parameters, and ScreenshotShareClick sends its destination string under the key to.
 */
package com.privovio.datingvoice.event.event

import com.privovio.datingvoice.event.UserEvent

class ShareLogEvent {

    class ScreenshotSharePopup : UserEvent() {
        override val eventName: String
            get() = "screenshot_share_popup"
    }

    /**
     * @param to 分享目的地
     */
    class ScreenshotShareClick(to: String) : UserEvent() {
        init {
            setParameters(
                "to" to to
            )
        }

        override val eventName: String
            get() = "screenshot_share_click"
    }
}
