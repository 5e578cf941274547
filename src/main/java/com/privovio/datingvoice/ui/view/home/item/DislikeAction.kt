/*
 * Turns a dislike click on one LikeComment into a HomeEvent, as a no-argument callback that calls
 * the given sender.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.post.model.LikeComment

/**
 * 不喜歡評論事件
 * @property comment LikeComment
 * @constructor
 */
class DislikeAction(
    private val sendEvent: (HomeEvent) -> Unit,
    private val comment: LikeComment,
): () -> Unit {
    /**
     * Every call sends a fresh OnClickDislike event for the same stored comment.
     */
    override fun invoke() {
        sendEvent(
            HomeEvent.OnClickDislike(
                likeComment = comment,
            ),
        )
    }
}
