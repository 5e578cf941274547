/*
 * Turns a no-argument publish click into an OnClickPublish event sent through the injected sink.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private class PublishClickAction(private val sendEvent: (PublishPostEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        sendEvent(PublishPostEvent.OnClickPublish)
    }
}
