/*
 * Records the chosen share action in shared mutable state, then requests a ScreenCaptureState
 * capture and a CaptureController capture. For the state capture, a view measured 800 px tall
 * gives a height of 3200.
 */
package com.privovio.datingvoice.ui.view.share

import android.view.View

import androidx.compose.runtime.MutableState

import com.privovio.datingvoice.ui.view.share.screencapture.ScreenCaptureOptions
import com.privovio.datingvoice.ui.view.share.screencapture.ScreenCaptureState

import dev.shreyaspatil.capturable.controller.CaptureController

internal class HomeShareActionCallback(
    private val captureState: ScreenCaptureState,
    private val localView: View,
    private val captureController: CaptureController,
    private val shareAction: MutableState<ShareAction?>
) : (ShareAction) -> Unit {
    override fun invoke(action: ShareAction) {
        // This is set before either capture is requested.
        shareAction.value = action
        //capture 高度為畫面量測高度的四倍
        captureState.capture(
            ScreenCaptureOptions(
                height = (localView.measuredHeight * 4)
            )
        )
        captureController.capture()
    }
}
