/*
 * Draws the secondary underline in blueBlue200 under the tab at the pager's current page. The tab
 * positions are supplied by whoever invokes it.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.privovio.datingvoice.ui.theme.blueBlue200

/**
 * 首頁 tab indicator
 * @property pagerState [PagerState]
 * @constructor
 */
class HomeTabIndicator(
    private val pagerState: PagerState,
): @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // Guards the lookup below. With three pages but only two positions, page 2 draws no
        // indicator instead of throwing.
        if (pagerState.currentPage < tabPositions.size) {
            TabRowDefaults.SecondaryIndicator(
                modifier = with(TabRowDefaults) {
                    // tabIndicatorOffset is a member extension of TabRowDefaults, so it needs that
                    // receiver in scope.
                    Modifier
                        .tabIndicatorOffset(
                            currentTabPosition = tabPositions[pagerState.currentPage]
                        )
                },
                color = blueBlue200,
            )
        }
    }
}
