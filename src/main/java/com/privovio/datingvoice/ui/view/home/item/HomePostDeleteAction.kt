/*
 * Wraps a post in HomeEvent.OnClickDelete and forwards it to sendEvent; nothing is deleted here.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomePost

/**
 * 刪除單筆貼文事件
 */
internal class HomePostDeleteAction(private val sendEvent: (HomeEvent) -> Unit) : (HomePost) -> Unit {
    override fun invoke(post: HomePost) {
        sendEvent.invoke(HomeEvent.OnClickDelete(post))
    }
}
