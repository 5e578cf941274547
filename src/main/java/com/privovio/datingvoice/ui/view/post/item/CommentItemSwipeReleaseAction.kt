package com.privovio.datingvoice.ui.view.post.item

import androidx.compose.runtime.MutableFloatState
import com.privovio.datingvoice.ui.view.post.model.Comment

/**
 * The offset is clamped to 0..70 while dragging, so only swipes ending between 50 and 70 tag.
 */
internal class CommentItemSwipeReleaseAction(
    private val onCommentTag: (Comment) -> Unit,
    private val comment: Comment,
    private val offsetXDelegate: MutableFloatState,
    private val dragDistanceDelegate: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        // Tag the comment only when it was swiped far enough, then snap back.
        if (offsetXDelegate.floatValue > 50f) {
            onCommentTag(comment)
        }
        offsetXDelegate.floatValue = 0f
        // Clearing the total makes the next drag cross the start threshold again.
        dragDistanceDelegate.floatValue = 0f
    }
}
