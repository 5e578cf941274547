/*
 * No-argument callback that sends OnClickEditAvatar through the given sender each time it is
 * invoked.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent

/**
 * 首頁編輯大頭貼點選事件
 * @constructor
 */
class HomeEditAvatarAction(
    private val sendEvent: (HomeEvent) -> Unit,
): () -> Unit {
    override fun invoke() {
        sendEvent(
            HomeEvent.OnClickEditAvatar,
        )
    }
}
