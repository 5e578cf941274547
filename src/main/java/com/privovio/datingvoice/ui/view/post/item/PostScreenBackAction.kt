/*
 * A function object that sends PostEvent.OnClickBack through the given sender each time it is
 * invoked.
 */
package com.privovio.datingvoice.ui.view.post.item

import com.privovio.datingvoice.ui.view.post.model.PostEvent

internal class PostScreenBackAction(
    private val sendEvent: (PostEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        sendEvent(PostEvent.OnClickBack)
    }
}
