/*
 * Draws a surfaceBorder-colored line across the bottom edge of the scope it receives.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.privovio.datingvoice.ui.theme.surfaceBorder

/**
 * composable 底部線
 */
internal object HomePostDividerDraw : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The stroke is 2 dp in pixels (6 px at density 3) and is centred on the bottom edge.
        scope.drawLine(
            color = surfaceBorder,
            start = Offset.Zero.copy(y = scope.size.height),
            end = Offset(scope.size.width, scope.size.height),
            strokeWidth = scope.density * 2
        )
    }
}
