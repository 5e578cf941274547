/*
 * Holds one screen-capture request and its result as Compose state. capture sets the flag and
 * options that ScreenCapture watches, and updateImageState stores the outcome and clears both.
 * bitmap is derived from imageState and is non-null only while the result is a Success.
 */
package com.privovio.datingvoice.ui.view.share.screencapture

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Screen Capture State
 */
class ScreenCaptureState {
    /**
     * Screen Capture Options
     */
    internal var options: ScreenCaptureOptions? = null
        private set

    /**
     * Image State Holder
     */
    private var imageStateHolder: MutableState<ScreenShotResult> = mutableStateOf(ScreenShotResult.Initial)

    /**
     * Image State
     */
    val imageState: ScreenShotResult
        get() = imageStateHolder.value

    /**
     * Bitmap State
     */
    private val bitmapState: State<Bitmap?>

    /**
     * Bitmap
     *
     * 成功取到的 Screen Shot
     */
    val bitmap: Bitmap?
        get() = bitmapState.value

    /**
     * 是否要擷取 Screen Shot
     */
    internal var capture: Boolean by mutableStateOf(false)

    init {
        // derivedStateOf makes readers of bitmap recompose only when the extracted bitmap changes,
        // not on every result update.
        bitmapState = derivedStateOf {
            (imageState as? ScreenShotResult.Success)?.bitmap
        }
    }

    fun capture(options: ScreenCaptureOptions?) {
        capture = true
        this.options = options
    }

    internal fun updateImageState(newState: ScreenShotResult) {
        setImageState(result = newState)
        // Clearing the flag lets a later capture call set it to true again and retrigger the
        // effect.
        capture = false
        this.options = null
    }

    private fun setImageState(result: ScreenShotResult) {
        imageStateHolder.value = result
    }
}
