/*
 * Wraps a PublishPostEvent sink as a no-argument callback that reports a close click.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private class CloseClickAction(private val sendEvent: (PublishPostEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        sendEvent(PublishPostEvent.OnClickClose)
    }
}
