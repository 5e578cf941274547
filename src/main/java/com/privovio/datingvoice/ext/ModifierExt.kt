package com.privovio.datingvoice.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.ui.theme.surfaceBorder

/** A 1dp line along the bottom edge. */
fun Modifier.drawUnderLineBorder(): Modifier = drawBehind {
    val y = size.height - 0.5.dp.toPx()
    drawLine(surfaceBorder, Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
}

/** A 1dp line along the top edge. */
fun Modifier.drawTopLineBorder(): Modifier = drawBehind {
    val y = 0.5.dp.toPx()
    drawLine(surfaceBorder, Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
}
