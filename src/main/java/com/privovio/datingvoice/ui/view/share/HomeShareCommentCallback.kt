/*
 * Discards its Comment and returns Unit, serving as a no-op handler.
 */
package com.privovio.datingvoice.ui.view.share

import com.privovio.datingvoice.ui.view.post.model.Comment

internal object HomeShareCommentCallback : (Comment) -> Unit {
    override fun invoke(p1: Comment) = Unit
}
