/*
 * Works the same way as the first cache, but delegates each content draw to
 * HomePostGradientDrawTwo inside onDrawWithContent.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

/**
 * 漸層 cache 2
 */
internal object HomePostGradientCacheTwo : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult =
        scope.onDrawWithContent(
            block = HomePostGradientDrawTwo
        )
}
