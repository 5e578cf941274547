/*
 * Adapts an event sender into a function of AiComment that forwards each comment wrapped in
 * PostEvent.OnClickCommentLike.
 */
package com.privovio.datingvoice.ui.view.post.item

import com.privovio.datingvoice.ui.view.post.model.AiComment
import com.privovio.datingvoice.ui.view.post.model.PostEvent

internal class CommentLikeAction(
    private val sendEvent: (PostEvent) -> Unit
) : (AiComment) -> Unit {
    override fun invoke(aiComment: AiComment) {
        sendEvent(PostEvent.OnClickCommentLike(aiComment))
    }
}
