/*
 * Adapts an event sender into a function of AiComment that forwards each comment wrapped in
 * PostEvent.ClickAiAvatar.
 */
package com.privovio.datingvoice.ui.view.post.item

import com.privovio.datingvoice.ui.view.post.model.AiComment
import com.privovio.datingvoice.ui.view.post.model.PostEvent

internal class AiAvatarClickAction(
    private val sendEvent: (PostEvent) -> Unit
) : (AiComment) -> Unit {
    override fun invoke(comment: AiComment) {
        sendEvent(PostEvent.ClickAiAvatar(comment))
    }
}
