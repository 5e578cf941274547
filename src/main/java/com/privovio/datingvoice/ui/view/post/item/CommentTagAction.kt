/*
 * Adapts an event sender into a function of Comment that wraps each comment in
 * PostEvent.OnCommentTag before sending it.
 */
package com.privovio.datingvoice.ui.view.post.item

import com.privovio.datingvoice.ui.view.post.model.Comment
import com.privovio.datingvoice.ui.view.post.model.PostEvent

internal class CommentTagAction(
    private val sendEvent: (PostEvent) -> Unit
) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        sendEvent(PostEvent.OnCommentTag(comment))
    }
}
