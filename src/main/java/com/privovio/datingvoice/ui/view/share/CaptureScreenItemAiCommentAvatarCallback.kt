/*
 * Discards its AI comment and returns Unit; CommentItem receives it as its fifth argument.
 */
package com.privovio.datingvoice.ui.view.share

import com.privovio.datingvoice.ui.view.post.model.AiComment

internal object CaptureScreenItemAiCommentAvatarCallback : (AiComment) -> Unit {
    override fun invoke(p1: AiComment) = Unit
}
