/*
 * Renders one lazy-list row: it finds the post at the given index and shows it with the shared
 * user in HomePostItem, routing taps and deletes back as HomeEvents.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomePost

/**
 * lazy column items 中 composable 區塊
 */
internal class HomePostItemContent(
    private val items: List<HomePost>,
    private val user: User,
    private val sendEvent: (HomeEvent) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // Throws IndexOutOfBoundsException if the index is outside items.
        val post = items[index]

        // These are rebuilt only when sendEvent changes, so HomePostItem gets the same callback
        // instances across recompositions.
        val onDeletePost = remember(sendEvent) { HomePostDeleteAction(sendEvent) }
        val onClickPost = remember(sendEvent) { HomePostClickAction(sendEvent) }

        HomePostItem(
            user = user,
            post = post,
            onClickDelete = onDeletePost,
            onClickPost = onClickPost
        )
    }
}
