/*
 * Turns a non-empty reaction string into black text on a tightly cropped bitmap and uses that
 * bitmap as the only confetti shape. Particles rain from across the top of a full-size
 * KonfettiView, and onAnimationEnd runs when the particle system ends.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

import java.util.concurrent.TimeUnit

import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.PartySystem
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Size
import nl.dionsegijn.konfetti.core.models.Shape

@Composable
fun MoodReactionItem(moodReaction: String, onAnimationEnd: () -> Unit) {
  val context: Context = LocalContext.current
  // An empty reaction renders nothing, and onAnimationEnd is never called in that case.
  if ((moodReaction.length > 0)) {
    val modifier = Modifier.fillMaxSize()
    // Passed as the rotation argument; false turns particle spinning off.
    val shapes = Rotation(false)
    // The step stops before 64, giving eight sizes: 20, 26, 32, 38, 44, 50, 56 and 62.
    val sizes = IntRange(20, 64).step(6).map({ it: Int ->
        Size(it)
      })
    val drawables = listOf(Shape.DrawableShape(context.stringToDrawable(moodReaction), false))
    // 10 particles per second for 2 seconds gives about 20 particles in total.
    val emitterConfig = Emitter(2, TimeUnit.SECONDS).perSecond(10)
    // Spawn points span the whole width along the top edge.
    val position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0))
    val listener = object : OnParticleSystemUpdateListener {
      // The activeSystems count is ignored, so the callback fires each time a system ends.
      override fun onParticleSystemEnded(system: PartySystem, activeSystems: Int) {
        onAnimationEnd()
      }
    }

    // Angle 90 with spread 1 sends particles almost straight down, at speeds from 1 to 6 with no
    // damping, and each one lives 2000 ms.
    KonfettiView(modifier, listOf(Party(90, 1, 1.0f, 6.0f, 1.0f, sizes, shapes = drawables, timeToLive = 2000L, position = position, rotation = shapes, emitter = emitterConfig)), listener)
  }
}

// Renders the text into a bitmap drawable that is used as a confetti shape.
private fun Context.stringToDrawable(moodReaction: String): Drawable {
  val textPaint = Paint()
  val fontSize = 100.0f
  textPaint.setTextSize(fontSize)
  textPaint.setColor(androidx.compose.ui.graphics.Color.Black.toArgb())
  textPaint.setTextAlign(Paint.Align.LEFT)
  val textBounds = Rect()
  // Bounds are measured from the baseline, so top is usually negative.
  textPaint.getTextBounds(moodReaction, 0, moodReaction.length, textBounds)
  // createBitmap throws if the bounds are empty, for example when the text draws no visible
  // glyphs.
  val bitmap = Bitmap.createBitmap(textBounds.width(), textBounds.height(), Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)
  // Shifting by -left and -top puts the ink's top-left corner at (0,0); a top of -70 puts the
  // baseline at y=70.
  canvas.drawText(moodReaction, -textBounds.left.toFloat(), -textBounds.top.toFloat(), textPaint)
  val drawable: Drawable = BitmapDrawable(resources, bitmap)
  return drawable
}
