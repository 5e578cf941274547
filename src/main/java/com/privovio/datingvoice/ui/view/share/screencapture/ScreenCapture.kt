/*
 * Renders a composable off screen into a bitmap when a ScreenCaptureState asks for one.
 * ScreenCapture finds the hosting Activity and calls takeScreenShot each time the state's capture
 * flag turns true. takeScreenShot attaches a transparent, touch-blocking frame holding a fresh
 * ComposeView to the root view, draws the laid-out view onto an ARGB_8888 bitmap and reports it
 * through updateImageState. That call also clears the flag and options, so each request ends in
 * one Success or Error. cleanUp disposes the composition and detaches the frame after either
 * outcome.
 */
package com.privovio.datingvoice.ui.view.share.screencapture

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * 擷取 Composable Screen Shot
 *
 * @param screenCaptureState Screen Capture State
 * @param content Composable
 */
@Composable
fun ScreenCapture(
    screenCaptureState: ScreenCaptureState,
    content: @Composable () -> Unit,
) {
    val viewLocal = LocalView.current
    val contextLocal: Context = LocalContext.current
    // If no Activity wraps the context, the error is reported at once and the function returns
    // without installing the capture effect, so nothing is captured in that composition.
    val activity: Activity = try {
        contextLocal.findActivity()
    } catch (e: Throwable) {
        screenCaptureState.updateImageState(newState = ScreenShotResult.Error(throwable = e))
        return
    }

    // Keyed on the flag, the effect reruns whenever it flips; the run after updateImageState
    // resets it to false does nothing.
    LaunchedEffect(key1 = screenCaptureState.capture) {
        if (!screenCaptureState.capture) return@LaunchedEffect

        activity.takeScreenShot(
            viewLocal = viewLocal,
            content = content,
            screenCaptureState = screenCaptureState
        )
    }
}

/**
 * 找 Activity，透過 Context Wrapper
 *
 * @return [Activity]
 * @throws IllegalStateException 找不到 Activity
 * @receiver [Context]
 */
private fun Context.findActivity(): Activity {
    // Walks down the baseContext chain; for example, a ContextThemeWrapper around an Activity
    // yields the Activity on the second step, and a context that is not a ContextWrapper ends the
    // loop with the exception.
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException("Did not find activity")
}

/**
 * Take Screen Shot
 *
 * @param viewLocal [View]
 * @param content Composable
 * @param screenCaptureState [ScreenCaptureState]
 */
private fun Activity.takeScreenShot(
    viewLocal: View,
    content: @Composable () -> Unit,
    screenCaptureState: ScreenCaptureState,
) {
    val composeView = ComposeView(context = this).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        alpha = 0f
    }
    // 建立一個沒有 Touch 事件的 Frame Layout
    val frame = NoTouchFrameLayout(context = this).apply {
        // 取得擷取的寬高
        val targetWidth: Int = screenCaptureState.options?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        // Width defaults to match parent and height to the calling composable's measured height,
        // unless the options give explicit pixel sizes.
        val targetHeight: Int = screenCaptureState.options?.height ?: viewLocal.measuredHeight
        layoutParams = ViewGroup.LayoutParams(
            targetWidth, targetHeight
        )
        alpha = 0f
        addView(composeView)
    }
    (viewLocal.rootView as? ViewGroup)?.addView(frame)

    try {
        composeView.setContent(content)
        // Layout already done
        val layoutAlreadyDone = composeView.isLaidOut && !composeView.isLayoutRequested
        // If the content is already measured and laid out, it is drawn at once; otherwise drawing
        // waits for the next layout pass.
        if (layoutAlreadyDone) {
            val bitmap = Bitmap.createBitmap(
                composeView.measuredWidth,
                composeView.measuredHeight,
                Bitmap.Config.ARGB_8888,
            )

            val canvas = Canvas(bitmap)
            composeView.draw(canvas)
            screenCaptureState.updateImageState(newState = ScreenShotResult.Success(bitmap = bitmap))

            // Clean up.
            cleanUp(composeView, frame)
        } else {
            // 等待 Compose View Layout
            composeView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener is removed first so that capture and cleanup run only on the
                    // first layout change.
                    v.removeOnLayoutChangeListener(this)
                    val bitmap = Bitmap.createBitmap(
                        v.measuredWidth,
                        v.measuredHeight,
                        Bitmap.Config.ARGB_8888,
                    )
                    val canvas = android.graphics.Canvas(bitmap)
                    v.draw(canvas)
                    screenCaptureState.updateImageState(newState = ScreenShotResult.Success(bitmap = bitmap))

                    // Clean up.
                    cleanUp(composeView = v as ComposeView, frame = frame)
                }
            })
        }
    } catch (e: Throwable) {
        cleanUp(composeView = composeView, frame = frame)
        screenCaptureState.updateImageState(newState = ScreenShotResult.Error(throwable = e))
    }
}

private fun cleanUp(composeView: ComposeView, frame: ViewGroup) {
    composeView.disposeComposition()
    frame.removeAllViews()
    (frame.rootView as? ViewGroup)?.removeView(frame)
}
