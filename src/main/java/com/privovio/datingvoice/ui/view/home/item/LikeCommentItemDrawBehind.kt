/*
 * Draws a divider 2 dp thick along the bottom edge of the element it decorates.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.privovio.datingvoice.ui.theme.surfaceBorder

internal class LikeCommentItemDrawBehind : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    // Both ends sit at y = size.height, so the line spans the full width at the bottom; stroke
    // width scales with density, e.g. 6 px at density 3.
    scope.drawLine(
      color = surfaceBorder,
      start = Offset.Zero.copy(
        x = 0f,
        y = scope.size.height
      ),
      end = Offset(x = scope.size.width, y = scope.size.height),
      strokeWidth = 2 * scope.density
    )
  }
}
