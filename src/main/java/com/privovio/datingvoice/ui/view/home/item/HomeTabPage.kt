/*
 * Chooses the content of one pager page by mapping the page index to a HomeTab entry, using the
 * same entry list as the tab row. Post pages show state.posts with state.user, LikeComment pages
 * show state.likeComments, and both receive sendEvent. The state is fixed when the object is
 * built, so showing a newer HomeState needs a new instance.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomeState
import com.privovio.datingvoice.ui.view.home.model.HomeTab

import kotlin.enums.EnumEntries

/**
 * 首頁 tab page
 * @property tabs Tabs
 * @property state [HomeState]
 * @property sendEvent Function1<HomeEvent, Unit>
 * @constructor
 */
class HomeTabPage(
    private val tabs: EnumEntries<HomeTab>,
    private val state: HomeState,
    private val sendEvent: (HomeEvent) -> Unit,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // page must be below tabs.size; any larger index throws from the list lookup.
        when (tabs[page]) {
            HomeTab.Post -> {
                HomePostGroupItem(
                    posts = state.posts,
                    user = state.user,
                    sendEvent = sendEvent,
                )
            }

            HomeTab.LikeComment -> {
                LikeCommentGroupItem(
                    comments = state.likeComments,
                    sendEvent = sendEvent,
                )

            }

            else -> {

            }
        }
    }
}
