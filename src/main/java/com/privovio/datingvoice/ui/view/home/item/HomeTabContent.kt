/*
 * Draws one Material3 Tab per HomeTab entry and highlights the tab whose index equals the pager's
 * current page. Clicking a tab animates the pager to that tab's index. Tab order and page order
 * are linked only through this shared index, the same one HomeTabPage uses to pick each page's
 * content. The coroutine scope is needed because animateScrollToPage suspends.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.privovio.datingvoice.ui.theme.blueBlue200
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.view.home.model.HomeTab
import com.privovio.datingvoice.ui.view.shareItem.BoldText

import kotlin.enums.EnumEntries

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 首頁 tab content
 * @property tabs Tabs
 * @property pagerState [PagerState]
 * @property coroutineScope CoroutineScope
 * @constructor
 */
@OptIn(ExperimentalFoundationApi::class)
class HomeTabContent(
    private val tabs: EnumEntries<HomeTab>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading currentPage here during composition makes the row recompose whenever the page
        // changes, so the highlight follows swipes as well as clicks.
        tabs.forEachIndexed { index, tab ->
            val selected = index == pagerState.currentPage
            // The label color follows selected, so only the current page's label is drawn in
            // blueBlue200.
            Tab(
                selected = selected,
                onClick = {
                    coroutineScope.launch {
                        // Launched in the supplied scope because the click handler itself cannot
                        // suspend.
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier.padding(
                    vertical = 8.dp,
                ),
                content = {
                    BoldText(
                        fontSize = 16,
                        id = tab.textId,
                        textColor = if (selected) blueBlue200 else neutralNeutral300
                    )
                },
            )
        }
    }
}
