/*
 * An alpha just under 1 forces offscreen compositing, which keeps later SrcAtop blends inside this
 * layer.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * 套用漸層前的 graphics layer 設定 1
 */
internal object HomePostFadeLayerOne : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = 0.99f
    }
}
