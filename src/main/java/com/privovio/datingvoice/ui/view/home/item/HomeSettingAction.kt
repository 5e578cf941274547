/*
 * No-argument callback that sends OnClickSetting through the given sender on each call.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent

/**
 * 首頁設定點選事件
 * @constructor
 */
class HomeSettingAction(
    private val sendEvent: (HomeEvent) -> Unit,
): () -> Unit {
    override fun invoke() {
        sendEvent(
            HomeEvent.OnClickSetting,
        )
    }
}
