/*
 * Hosts a post screen in Compose. It reads UI state from PostViewModel, renders PostScreen and
 * handles one-off effects from the view model's effect flow: navigation, toasts, keyboard focus,
 * list scrolling and a mood reaction overlay. A shared FocusRequester and LazyListState link the
 * effect handler to PostScreen, so focus and scroll effects act on the field and list it renders.
 * ShareViewModel drives a SharePage overlay, which share effects and screen captures open.
 */
package com.privovio.datingvoice.ui.view.post

import android.app.Activity
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.ScreenCaptureHandler
import com.privovio.datingvoice.ext.showToast
import com.privovio.datingvoice.ui.view.post.item.PostScreen
import com.privovio.datingvoice.ui.view.post.model.PostEffect
import com.privovio.datingvoice.ui.view.publishPost.item.MoodReactionItem
import com.privovio.datingvoice.ui.view.share.SharePage
import com.privovio.datingvoice.ui.view.share.ShareEvent
import com.privovio.datingvoice.ui.view.share.ShareViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun PostPage(viewModel: PostViewModel, backPreviousPage: () -> Unit, model: ShareViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val controller = LocalSoftwareKeyboardController.current
    val requester = remember { FocusRequester() }
    val lazyListState = rememberLazyListState()
    // Gates the MoodReactionItem overlay; only the ShowMoodReaction effect sets it true, and the
    // overlay's dismiss callback clears it.
    var isShowReaction by remember { mutableStateOf(false) }
    (context as? Activity)?.let {
        // Runs only when the context is an Activity; a screen capture then opens the share screen,
        // just like the ShowShareScreen effect.
        ScreenCaptureHandler(it) {
            model.sendEvent(ShareEvent.SetShowShareScreen)
        }
    }
    // Keyed on Unit, so collection starts once while the page stays composed; collectLatest
    // cancels an unfinished handler, such as a scroll animation or the reaction delay, when a new
    // effect arrives.
    LaunchedEffect(key1 = Unit) {
        viewModel.uiEffect.collectLatest { effect ->
            when (effect) {
                PostEffect.GoBackPreviousPage -> backPreviousPage()

                is PostEffect.ShowToast -> context.showToast(context.getString(effect.textId))

                PostEffect.FocusKeyboard -> {
                    requester.requestFocus()
                    controller?.show()
                }

                PostEffect.ScrollToEnd -> {
                    // Skips scrolling when the list is empty, because totalItemsCount - 1 is then
                    // -1.
                    if (lazyListState.layoutInfo.totalItemsCount - 1 >= 0) {
                        val index = (lazyListState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0)
                        lazyListState.animateScrollToItem(index)
                    }
                }
                PostEffect.ShowShareScreen -> {
                    model.sendEvent(ShareEvent.SetShowShareScreen)
                }
                is PostEffect.ShowReportDone -> {
                    context.showToast(String.format(context.getString(R.string.report_done), effect.aiName))
                }
                is PostEffect.ScrollToComment -> {
                    // The delegated state is read when the effect arrives, so the lookup uses the
                    // current comments.
                    val commentIndex = state.comments.indexOfFirst { it.id == effect.commentId }
                    // For example, a comment at index 5 targets item 7, but with only 6 list items
                    // the target is clamped to 5.
                    if (commentIndex != -1) {
                        // Shift by 2 and clamp to the last list item
                        val targetIndex = (commentIndex + 2).coerceAtMost((lazyListState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
                        lazyListState.animateScrollToItem(targetIndex)
                    }
                }

                PostEffect.ShowMoodReaction -> {
                    // Hiding the overlay for 100 ms first lets a repeated reaction remove and
                    // re-show it instead of leaving it composed; the 80 ms vibration fires just
                    // before it appears.
                    isShowReaction = false
                    delay(100)
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
                    isShowReaction = true
                }
            }
        }
    }
    PostScreen(uiState = state,
        onEvent = viewModel::sendEvent,
        focusRequester = requester,
        lazyListState = lazyListState)
    val visibleLayoutInfo = remember { derivedStateOf { lazyListState.layoutInfo.visibleItemsInfo.firstOrNull() } }
    // The first visible item is shifted back by 3 and floored at 0, so item 10 gives 7 and items 0
    // to 3 give 0; it is also 0 when no item is visible.
    val index = visibleLayoutInfo.value?.let { (it.index - 3).coerceAtLeast(0) } ?: 0
    SharePage(state, index, model)
    if (isShowReaction) {
        // A post without a mood passes an empty reaction string.
        MoodReactionItem(moodReaction = state.myPost.mood?.reaction ?: "") {
            isShowReaction = false
        }
    }
}
