/*
 * Event sink that discards every PublishPostEvent and returns Unit with no side effects.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent

private object PreviewPublishPostEventHandler : (PublishPostEvent) -> Unit {
    override fun invoke(event: PublishPostEvent) = Unit
}
