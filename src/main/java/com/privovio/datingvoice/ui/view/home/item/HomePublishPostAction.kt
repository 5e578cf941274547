/*
 * No-argument callback that sends OnClickPublishPost through the given sender each time it is
 * invoked.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent

/**
 * 首頁發佈貼文
 * @constructor
 */
class HomePublishPostAction(
    private val sendEvent: (HomeEvent) -> Unit,
): () -> Unit {
    override fun invoke() {
        sendEvent(
            HomeEvent.OnClickPublishPost,
        )
    }
}
