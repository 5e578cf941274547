/*
 * Exposes the event sink as a no-argument callback that reports DismissMoodTutorial each time it
 * runs.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private class DismissMoodTutorialAction(private val sendEvent: (PublishPostEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        sendEvent(PublishPostEvent.DismissMoodTutorial)
    }
}
