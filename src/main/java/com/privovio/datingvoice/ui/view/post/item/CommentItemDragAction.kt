/*
 * Handles each horizontal drag step on a comment row by adding it to a running distance kept in
 * caller-owned state, then shifting the row's x offset by the same step.
 */
package com.privovio.datingvoice.ui.view.post.item

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs

internal class CommentItemDragAction(
    private val dragDistanceDelegate: MutableFloatState,
    private val offsetXDelegate: MutableFloatState
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        dragDistanceDelegate.floatValue = dragDistanceDelegate.floatValue + dragAmount
        // Only move the item once the total drag passes a small threshold.
        if (abs(dragDistanceDelegate.floatValue) > 20f) {
            // Clamped to the range 0 to 70, so a leftward drag cannot take the offset below 0; for
            // example, an offset of 60 plus a step of 15 gives 70.
            offsetXDelegate.floatValue =
                (offsetXDelegate.floatValue + dragAmount).coerceIn(0f, 70f)
        }
    }
}
