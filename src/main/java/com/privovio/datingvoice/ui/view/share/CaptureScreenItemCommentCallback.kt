/*
 * Discards its Comment and returns Unit; CommentItem receives it as its second argument.
 */
package com.privovio.datingvoice.ui.view.share

import com.privovio.datingvoice.ui.view.post.model.Comment

internal object CaptureScreenItemCommentCallback : (Comment) -> Unit {
    override fun invoke(p1: Comment) = Unit
}
