package dev.shreyaspatil.capturable

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import dev.shreyaspatil.capturable.controller.CaptureController

/**
 * Shows [content] in its own view and, on each [CaptureController.capture], draws that view into a
 * Bitmap of the requested config: [onCaptured] gets the bitmap, or null and the failure.
 */
@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (Bitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val parent = rememberCompositionContext()
    val currentContent by rememberUpdatedState(content)
    val currentOnCaptured by rememberUpdatedState(onCaptured)
    val view = remember { ComposeView(context) }
    AndroidView(modifier = modifier, factory = {
        view.apply {
            setParentCompositionContext(parent)
            setContent { currentContent() }
        }
    })
    LaunchedEffect(controller) {
        controller.captureRequests.collect { config ->
            val result = runCatching {
                Bitmap.createBitmap(view.width, view.height, config).also { view.draw(Canvas(it)) }
            }
            currentOnCaptured(result.getOrNull(), result.exceptionOrNull())
        }
    }
}
