/*
 * Shows the post-publishing screen and connects it to its view model: the view model's state flows
 * down into PublishPostScreen, and user events flow back up through sendEvent. One-off effects
 * from the view model become navigation callbacks, toasts or a short vibration.
 */
package com.privovio.datingvoice.ui.view.publishPost

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.privovio.datingvoice.ext.showToast
import com.privovio.datingvoice.ui.view.publishPost.item.PublishPostScreen
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEffect
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun PublishPostPage(
    viewModel: PublishPostViewModel = koinViewModel(),
    backToPreviousPage: () -> Unit,
    goOnPostPage: (String) -> Unit,
    goOnBoardingPage: () -> Unit,
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so it starts once when the page enters composition and keeps the callbacks it
    // captured then; collectLatest cancels an unfinished handler when a newer effect arrives.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.uiEffect.collectLatest {
            when (it) {
                is PublishPostEffect.GoOnBoardingPage -> {
                    goOnBoardingPage()
                }

                is PublishPostEffect.GoOnPostPage -> {
                    goOnPostPage(it.postId)
                }

                PublishPostEffect.BackToPreviousPage -> {
                    backToPreviousPage()
                }

                is PublishPostEffect.ShowToast -> {
                    // textId is a string resource id, resolved with the current context's
                    // resources.
                    val message = context.getString(it.textId)
                    context.showToast(message)
                }

                PublishPostEffect.MoodVibrate -> {
                    // One 80 ms pulse at the device's default strength; VibrationEffect needs API
                    // level 26.
                    val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    v.vibrate(
                        VibrationEffect.createOneShot(
                            80,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                }
            }
        }

    })
    PublishPostScreen(
        state = uiState
    ) {
        // Every event the screen raises goes to the view model unchanged.
        viewModel.sendEvent(it)
    }
}
