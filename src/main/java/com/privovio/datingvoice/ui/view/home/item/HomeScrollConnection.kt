/*
 * Nested-scroll hook that lets the given ScrollState take upward drags before the child list does,
 * and leaves downward drags to the child.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * 首頁 nested scroll
 * 優先上滑 header, 然後拉動 lazy list
 * @constructor
 */
class HomeScrollConnection(
    private val scrollState: ScrollState,
) : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // For y = -30 with 20 left before the ScrollState's end, dispatchRawDelta(30) returns 20,
        // this returns (0, -20) and the child gets the other -10.
        return when {
            available.y > 0f -> Offset.Zero
            else -> Offset(
                x = 0f,
                y = -(scrollState.dispatchRawDelta(-available.y)),
            )
        }
    }
}
