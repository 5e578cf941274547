/*
 * Shows a mood-group tutorial bubble at a pixel offset, with a pointer triangle drawn above it,
 * and adds a full-screen transparent layer that calls onDismiss on any tap. In a parent Box, that
 * layer comes after the bubble, so it is drawn over it and takes taps made on the bubble as well.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.theme.NeutralNeutral500
import com.privovio.datingvoice.ui.view.shareItem.MediumText

@Composable
fun MoodTutorialItem(offset: Offset, onDismiss: () -> Unit) {
    // Remembered so the same source is kept across recompositions; with indication null it only
    // serves as the click's interaction source.
    val source = remember {
        MutableInteractionSource()
    }
    // Turns the path's dp numbers into pixels: at density 2 the tip sits at y=60px and the base at
    // y=110px, 52px wide.
    val density = LocalDensity.current.density
    Box(modifier = Modifier
        .offset {
            // Offset holds pixels and is truncated, so x=100.7 places the bubble at 100.
            IntOffset(
                offset.x.toInt(),
                offset.y.toInt()
            )
        }
        .drawBehind {
            // Pointer triangle above the bubble
            val path = Path()
            // drawBehind comes before the 50dp top padding, so the tip at 30dp sits in that band,
            // and the background covers the base's last 5dp so the two shapes join.
            path.moveTo(
                center.x,
                30 * density
            )
            path.lineTo(
                center.x + 13 * density,
                55 * density
            )
            path.lineTo(
                center.x + -13 * density,
                55 * density
            )
            path.close()
            this.drawContext.canvas.drawOutline(
                outline = Outline.Generic(path),
                paint = Paint().apply {
                    color = NeutralNeutral500
                    // A radius of 20 pixels that does not scale with density.
                    pathEffect = PathEffect.cornerPathEffect(20f)
                }
            )
        }
        .padding(top = 50.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(NeutralNeutral500)
    ) {
        Box(
            modifier = Modifier
                .padding(12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            MediumText(
                id = R.string.mood_group_tutorial,
                textColor = Color.White,
                fontSize = 14
            )
        }
    }
    // Full-screen layer without ripple that dismisses the tutorial on tap
    Box(modifier = Modifier
        .fillMaxSize()
        .clickable(
            interactionSource = source,
            indication = null
        ) { onDismiss() })
}

@Preview
@Composable
private fun PreviewMoodGroupTutorialItem() {
    // Places the bubble 100px from the left, at the top.
    MoodTutorialItem(Offset.Zero.copy(x = 100f)) {}
}
