/*
 * Adapts the event sink to a text-change callback, forwarding each new content string as an
 * OnContentChange event.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private class ContentChangeAction(private val sendEvent: (PublishPostEvent) -> Unit) :
    (String) -> Unit {
    override fun invoke(content: String) {
        sendEvent(PublishPostEvent.OnContentChange(content))
    }
}
