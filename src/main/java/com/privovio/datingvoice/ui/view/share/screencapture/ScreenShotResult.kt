/*
 * Holds the result of a screen capture: an initial state with no result, the captured bitmap, or
 * the error thrown.
 */
package com.privovio.datingvoice.ui.view.share.screencapture

import android.graphics.Bitmap

sealed class ScreenShotResult {
    data object Initial : ScreenShotResult()
    data class Success(val bitmap: Bitmap) : ScreenShotResult()
    data class Error(val throwable: Throwable) : ScreenShotResult()
}
