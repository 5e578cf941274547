/*
 * Shows a popup panel of mood chips over a full-screen tap area. Tapping a chip reports that Mood
 * through onSelectMood, and tapping the surrounding area calls onCancel. MoodGroupItem places the
 * panel and draws a gradient pointer above it, and MoodItem draws each chip. The selection is not
 * stored here: the caller passes the chosen mood back in as mood, and that value decides which
 * chip is highlighted.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.ui.theme.blueBlue200
import com.privovio.datingvoice.ui.theme.colorFF466DFF
import com.privovio.datingvoice.ui.theme.colorFF981FFF
import com.privovio.datingvoice.ui.theme.primaryLinear
import com.privovio.datingvoice.ui.view.publishPost.model.Mood
import com.privovio.datingvoice.ui.view.shareItem.MediumText

@Composable
fun MoodGroupItem(
    moods: List<Mood>,
    mood: Mood?,
    offset: Offset,
    onSelectMood: (Mood) -> Unit,
    onCancel: () -> Unit
) {
    // Remembered so the same source is kept across recompositions; with indication set to null, a
    // tap on the backdrop shows no ripple.
    val source = remember { MutableInteractionSource() }
    // offset is the anchor's position in pixels: y places the panel and x the pointer in the
    // panel's drawing space.
    val density = LocalDensity.current.density

    // Only the chips have click handlers of their own; the panel box in between has none.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = source, indication = null) {
                onCancel()
            },
        contentAlignment = Alignment.TopCenter
    ) {
        // Modifier order matters here: drawBehind comes before the top padding, so it covers the
        // 50dp strip the pointer sits in. The clip and background come later, so they do not clip
        // the pointer.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(fraction = 0.8f)
                .offset { IntOffset(0, offset.y.toInt()) }
                .drawBehind {
                    // Triangle pointer above the panel, placed at the anchor's x position
                    val path = Path().apply {
                        // The tip is at 30dp and the base at 55dp, while the panel starts at 50dp.
                        // Because the panel background is drawn after drawBehind, it covers the
                        // bottom 5dp of the triangle, so no seam shows where they meet. For
                        // example, with offset.x 80 and density 2, the tip is at (80, 60) and the
                        // base runs from 54 to 106 at y 110.
                        moveTo(offset.x, 30 * density)
                        lineTo(offset.x + 13 * density, 55 * density)
                        lineTo(offset.x + -13 * density, 55 * density)
                        close()
                    }

                    // The shader spans the whole drawing area diagonally, so the small triangle
                    // shows only the colours near its own position rather than the full range.
                    val gradient = LinearGradientShader(
                        from = Offset(0f, 0f),
                        to = Offset(size.width, size.height),
                        colors = listOf(
                            colorFF981FFF,
                            colorFF466DFF
                        )
                    )
                    drawIntoCanvas {
                        val outline = Outline.Generic(path)
                        val paint = Paint().apply {
                            shader = gradient
                            // The 20 radius is in raw pixels and is not scaled by density.
                            pathEffect = PathEffect.cornerPathEffect(20f)
                        }
                        it.drawOutline(outline, paint)
                    }
                }
                .padding(top = 50.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(brush = primaryLinear),
            contentAlignment = Alignment.TopStart
        ) {
            FlowRow(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                moods.forEach {
                    // The highlight uses ==, so when mood is null no chip is selected.
                    MoodItem(mood = it, isSelected = mood == it) {
                        // it here is the forEach element; MoodItem's callback takes no argument,
                        // so each chip's lambda captures its own Mood.
                        onSelectMood(it)
                    }
                }
            }
        }
    }
}

@Composable
private fun MoodItem(
    mood: Mood,
    isSelected: Boolean,
    onSelectMood: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = if (isSelected) Color.White else Color.White.copy(alpha = 0.3f))
            .clickable {
                onSelectMood()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MediumText(
                text = mood.emoji,
                textColor = Color.White,
                fontSize = 20
            )

            MediumText(
                modifier = Modifier.padding(horizontal = 2.dp),
                text = mood.name,
                fontSize = 14,
                textColor = if (isSelected) blueBlue200 else Color.White,
                fontWeight = if (isSelected) FontWeight.W700 else FontWeight.W400
            )
        }
    }
}

@Preview
@Composable
private fun PreviewMoodGroupItem() {
    MoodGroupItem(
        moods = (0..6).map {
            Mood(
                emoji = "\uD83D\uDE00",
                name = "開心",
                id = "$it",
                reaction = "\uD83C\uDF89",
                preposition = "覺得",
                eventName = ""
            )
        },
        mood = Mood(
            emoji = "\uD83D\uDE00",
            name = "開心",
            id = "3",
            reaction = "\uD83C\uDF89",
            preposition = "覺得",
            eventName = ""
        ),
        offset = Offset(80f, 0f),
        onSelectMood = {},
        onCancel = {}
    )
}
