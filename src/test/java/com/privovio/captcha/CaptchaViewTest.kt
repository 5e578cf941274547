/*
 * Renders CaptchaView under Robolectric with native graphics and reads back the characters it
 * draws. The checks are that the code has the length and alphabet set by the view's attributes,
 * and that verify accepts exactly that code. The view is measured, laid out and drawn onto a
 * canvas that records every string passed to drawText, so the recorded text is the code as drawn.
 */
package com.privovio.captcha

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.privovio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptchaViewTest {
    /** Records the characters the view draws, in drawing order. */
    private class RecordingCanvas(bitmap: Bitmap) : Canvas(bitmap) {
        val drawn = StringBuilder()
        /**
         * Still calls the real drawText so the bitmap is painted as usual; only this String
         * overload is recorded.
         */
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            drawn.append(text)
            super.drawText(text, x, y, paint)
        }
    }

    /**
     * Builds a view from mode and length attributes, as layout XML would supply them, draws it at
     * 600 by 150, and returns the view together with its drawn text.
     */
    private fun drawnCode(mode: String, length: Int): Pair<CaptchaView, String> {
        // The view is created with a set-up activity as its context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cmoneyCaptchaMode, mode)
            .addAttribute(R.attr.cmoneyCaptchaLength, length.toString())
            .build()
        val view = CaptchaView(activity, attrs)
        // Measures and lays out the view at a fixed 600 by 150, the same size as the bitmap it is
        // drawn onto.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 150)
        val canvas = RecordingCanvas(Bitmap.createBitmap(600, 150, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        return view to canvas.drawn.toString()
    }

    @Test
    fun drawsACodeOfTheAskedLengthAndModeThatVerifies() {
        val (letters, code) = drawnCode("latinAlphabet", 4)
        assertEquals(CaptchaView.Mode.LATIN_ALPHABET, letters.mode)
        assertEquals(4, code.length)
        // The code is passed as the assertion message, so a failure shows which code was drawn.
        assertTrue(code, code.all { it in 'a'..'z' || it in 'A'..'Z' })
        assertTrue(letters.verify(code))
        // The reversed code plus one extra character differs in length from the drawn code, and
        // verify rejects it.
        assertFalse(letters.verify(code.reversed() + "x"))

        val (digits, numbers) = drawnCode("number", 6)
        assertEquals(6, numbers.length)
        assertTrue(numbers, numbers.all { it.isDigit() })
        assertTrue(digits.verify(numbers))
        // After refresh the view is drawn again, and the newly drawn text must verify, so verify
        // compares against the current code.
        digits.refresh()
        val canvas = RecordingCanvas(Bitmap.createBitmap(600, 150, Bitmap.Config.ARGB_8888))
        digits.draw(canvas)
        assertTrue(digits.verify(canvas.drawn.toString()))
    }
}
