/*
 * Turns a tapped post into HomeEvent.OnClickPost and passes it to the supplied sendEvent callback.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomePost

/**
 * 點擊單筆貼文事件
 */
internal class HomePostClickAction(private val sendEvent: (HomeEvent) -> Unit) : (HomePost) -> Unit {
    override fun invoke(post: HomePost) = sendEvent.invoke(HomeEvent.OnClickPost(post))
}
