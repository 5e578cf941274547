/*
 * Sets layer alpha below 1, which forces offscreen compositing so the SrcAtop gradient tints only
 * this content.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.ui.graphics.GraphicsLayerScope

private object GraphicsAlphaAction : (GraphicsLayerScope) -> Unit {
    // 要加上此行 下面的 primaryLinear 漸層色才會生效
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 0.99f
    }
}
