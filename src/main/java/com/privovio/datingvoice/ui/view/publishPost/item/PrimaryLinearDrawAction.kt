/*
 * Draws the content first, then a primaryLinear rect with SrcAtop, so the gradient only colours
 * pixels the content already covered.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import com.privovio.datingvoice.ui.theme.primaryLinear

internal object PrimaryLinearDrawAction : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(primaryLinear, blendMode = BlendMode.SrcAtop)
    }
}
