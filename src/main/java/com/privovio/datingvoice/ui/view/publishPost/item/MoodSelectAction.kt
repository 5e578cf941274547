/*
 * Adapts the event sink to a mood-picker callback, wrapping each chosen Mood in OnSelectMood and
 * sending it on unchanged.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import com.privovio.datingvoice.ui.view.publishPost.model.Mood
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private class MoodSelectAction(private val sendEvent: (PublishPostEvent) -> Unit) :
    (Mood) -> Unit {
    override fun invoke(mood: Mood) {
        sendEvent(PublishPostEvent.OnSelectMood(mood))
    }
}
