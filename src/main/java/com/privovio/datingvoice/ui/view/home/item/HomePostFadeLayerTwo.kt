/*
 * A second setter that is identical to the first: an alpha below 1 forces offscreen compositing
 * for SrcAtop blending.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * 套用漸層前的 graphics layer 設定 2
 */
internal object HomePostFadeLayerTwo : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = 0.99f
    }
}
