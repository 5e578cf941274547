/*
 * Draws the user's own post as a lazy list item, handing the state's user and post to MyPost
 * together with delete, share and mood callbacks.
 */
package com.privovio.datingvoice.ui.view.post.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.privovio.datingvoice.ui.view.post.model.PostEvent
import com.privovio.datingvoice.ui.view.post.model.PostState

internal class MyPostItem(
    private val state: PostState,
    private val sendEvent: (PostEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        val user = state.user
        val myPost = state.myPost
        // Each lambda is remembered with sendEvent as its key, so it keeps the same instance
        // across recompositions until the sender changes.
        MyPost(
            false,
            user,
            myPost,
            remember(sendEvent) { { sendEvent(PostEvent.OnClickDelete) } },
            remember(sendEvent) { { sendEvent(PostEvent.ClickShare) } },
            remember(sendEvent) { { sendEvent(PostEvent.ClickMood) } }
        )
    }
}
