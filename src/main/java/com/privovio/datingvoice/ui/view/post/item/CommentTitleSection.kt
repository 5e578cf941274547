/*
 * Draws the comments title row in a lazy list only when the state holds comments, and passes it
 * the show-all flag and a load-more callback.
 */
package com.privovio.datingvoice.ui.view.post.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.privovio.datingvoice.ui.view.post.model.PostEvent
import com.privovio.datingvoice.ui.view.post.model.PostState

internal class CommentTitleSection(
    private val state: PostState,
    private val sendEvent: (PostEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        if (state.comments.isNotEmpty()) {
            val showAll = state.isShowAllComments
            // The remembered lambda is rebuilt only when sendEvent changes, so a recomposition
            // reuses the same callback.
            CommentTitleItem(
                showAll,
                remember(sendEvent) { { sendEvent(PostEvent.OnClickLoadMoreComments) } }
            )
        }
    }
}
