/*
 * Supplies a drawWithCache block that caches nothing and only returns PrimaryLinearDrawAction as
 * its draw step.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

private object DrawWithCacheAction : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        return scope.onDrawWithContent(PrimaryLinearDrawAction)
    }
}
