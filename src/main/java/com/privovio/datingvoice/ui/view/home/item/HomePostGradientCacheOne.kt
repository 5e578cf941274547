/*
 * Builds a cached draw result whose content draw is handled by HomePostGradientDrawOne on each
 * redraw.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

/**
 * 漸層 cache 1
 */
internal object HomePostGradientCacheOne : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult = scope.onDrawWithContent(
        block = HomePostGradientDrawOne
    )
}
