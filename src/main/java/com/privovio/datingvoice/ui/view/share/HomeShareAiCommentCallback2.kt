/*
 * Discards its AI comment and returns Unit, serving as a no-op handler.
 */
package com.privovio.datingvoice.ui.view.share

import com.privovio.datingvoice.ui.view.post.model.AiComment

internal object HomeShareAiCommentCallback2 : (AiComment) -> Unit {
    override fun invoke(p1: AiComment) = Unit
}
