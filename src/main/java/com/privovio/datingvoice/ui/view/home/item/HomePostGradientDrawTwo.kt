/*
 * Draws the content, then the primaryLinear gradient over the full bounds.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import com.privovio.datingvoice.ui.theme.primaryLinear

/**
 * 漸層 draw 2
 */
internal object HomePostGradientDrawTwo : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // The content is drawn first because the SrcAtop rect below only colors pixels that are
        // already present.
        scope.drawContent()
        scope.drawRect(
            brush = primaryLinear,
            blendMode = BlendMode.SrcAtop
        )
    }
}
