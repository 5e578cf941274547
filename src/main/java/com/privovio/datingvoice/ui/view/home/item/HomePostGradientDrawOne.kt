/*
 * Draws the content, then overlays the primaryLinear gradient across the full bounds.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import com.privovio.datingvoice.ui.theme.primaryLinear

/**
 * 漸層 draw 1
 */
internal object HomePostGradientDrawOne : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // SrcAtop paints the gradient only over existing content pixels, so transparent gaps stay
        // clear.
        scope.drawRect(
            brush = primaryLinear,
            blendMode = BlendMode.SrcAtop
        )
    }
}
