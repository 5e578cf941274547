/*
 * Turns a call with no arguments into a DismissMoodGroup event sent through the injected event
 * sink.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private class DismissMoodGroupAction(private val sendEvent: (PublishPostEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        sendEvent(PublishPostEvent.DismissMoodGroup)
    }
}
