/*
 * Presents the event sink as a no-argument click callback that emits OnClickMoodGroup on every
 * call.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private class MoodGroupClickAction(private val sendEvent: (PublishPostEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        sendEvent(PublishPostEvent.OnClickMoodGroup)
    }
}
