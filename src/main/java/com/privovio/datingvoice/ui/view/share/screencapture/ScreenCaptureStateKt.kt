/*
 * Keeps one ScreenCaptureState across recompositions of the calling composable, so the request and
 * result survive redraws.
 */
@file:JvmName("ScreenCaptureStateKt")

package com.privovio.datingvoice.ui.view.share.screencapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Remember Screen Capture State
 *
 * @return [ScreenCaptureState]
 */
@Composable
fun rememberScreenCaptureState(): ScreenCaptureState {
    return remember {
        ScreenCaptureState()
    }
}
