/*
 * Fills a lazy list with two items. The first renders every comment through CommentItem, with all
 * handlers being no-ops. The second shows the share confirm button, so the button always comes
 * after the comments.
 */
package com.privovio.datingvoice.ui.view.share

import androidx.compose.foundation.lazy.LazyListScope

import com.privovio.datingvoice.ui.view.post.item.CommentItem
import com.privovio.datingvoice.ui.view.post.model.Comment

internal class CaptureScreenItemLazyColumnContent(private val comments: List<Comment>) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // All comments sit inside one lazy item, so the loop composes them together rather than
        // one item per comment. An empty list leaves this item blank.
        lazyColumn.item {
            for (comment in comments) {
                CommentItem(
                    comment,
                    CaptureScreenItemCommentCallback,
                    CaptureScreenItemAiCommentLikeCallback,
                    CaptureScreenItemAiCommentMoreCallback,
                    CaptureScreenItemAiCommentAvatarCallback
                )
            }
        }

        lazyColumn.item {
            HomeShareConfirmButton()
        }
    }
}
