/*
 * A (HomeEvent) -> Unit that discards every event, for use in previews.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent

/**
 * Preview 用, 忽略所有事件
 */
object PreviewHomeEventHandler: (HomeEvent) -> Unit {
    override fun invoke(event: HomeEvent) {

    }
}
