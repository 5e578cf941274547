/*
 * Layout callback that reports the mood group's position as its bottom-left corner, sent as
 * SetMoodGroupOffset.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private class MoodGroupOffsetAction(private val sendEvent: (PublishPostEvent) -> Unit) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Values are in parent pixels: bounds (10,20)-(110,60) give Offset(10, 60), the point just
        // below the left edge.
        sendEvent(
            PublishPostEvent.SetMoodGroupOffset(
                coordinates.boundsInParent().bottomLeft
            )
        )
    }
}
