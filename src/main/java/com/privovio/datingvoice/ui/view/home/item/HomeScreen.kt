/*
 * Renders the home screen as a tab pager under a Scaffold, with a floating add button, a loading
 * overlay, an optional dialog and a bottom sheet for a liked comment, all drawn from a single
 * HomeState. User actions go out through sendEvent as HomeEvent values, and tab switches go out
 * through logEvent as analytics events. The screen keeps only UI state of its own (pager position,
 * a first-page flag, a coroutine scope and the avatar painter). Dialogs and sheets appear and
 * disappear only as the caller changes the state.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.privovio.datingvoice.R
import com.privovio.datingvoice.event.UserEvent
import com.privovio.datingvoice.event.event.HomeLogEvent
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.ui.theme.primaryLinear
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomePost
import com.privovio.datingvoice.ui.view.home.model.HomeState
import com.privovio.datingvoice.ui.view.home.model.HomeTab
import com.privovio.datingvoice.ui.view.post.item.MoreBottomSheetItem
import com.privovio.datingvoice.ui.view.post.model.LikeComment
import com.privovio.datingvoice.ui.view.publishPost.model.Mood
import com.privovio.datingvoice.ui.view.shareItem.Loading
import java.util.Calendar

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    state: HomeState,
    sendEvent: (homeEvent: HomeEvent) -> Unit,
    logEvent: (userEvent: UserEvent) -> Unit
) {
    // The order of the HomeTab entries sets the page order, so page index N is tabs[N].
    val tabs = HomeTab.entries
    //第一次進入viewPager observer無動作
    val isFirstCurrentPage = remember { mutableStateOf(true) }
    // The page count is passed as a lambda, so the pager reads tabs.size when it needs it.
    val pagerState =
        rememberPagerState(pageCount = { tabs.size })
    val coroutineScope = rememberCoroutineScope()
    // The painter is built once here from the user's avatar and passed down to the pages. The
    // default avatar drawable is shown until the image loads.
    val painter = rememberAsyncImagePainter(
        model = state.user.avatar,
        placeholder = painterResource(R.drawable.ic_default_avatar)
    )
    // Keyed on currentPage, this effect runs once on first composition with the initial page and
    // again each time the page changes. The flag is kept by remember, so it resets only if
    // HomeScreen leaves and re-enters composition.
    LaunchedEffect(pagerState.currentPage) {
        if (isFirstCurrentPage.value) {
            isFirstCurrentPage.value = false
        } else {
            val currentPage = pagerState.currentPage
            // getOrNull skips logging if the index falls outside the tab list.
            tabs.getOrNull(currentPage)?.let {
                logEvent(HomeLogEvent.ProfileSwitch(it.event))
            }
        }
    }
    Scaffold(
        containerColor = Color.White
    ) {
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BoxWithConstraints {
                    // The pager, its tabs and the coroutine scope used to scroll between pages are
                    // all handled inside this call.
                    homeScreenPages(
                        sendEvent = sendEvent,
                        state = state,
                        painter = painter,
                        pagerState = pagerState,
                        tabs = tabs,
                        coroutineScope = coroutineScope,
                    )
                }
            }
            // Because this Box comes after the Column in the outer Box, the round add button is
            // drawn on top of the pages, 30dp in from the bottom-end corner.
            Box(
                modifier = Modifier
                    .padding(30.dp)
                    .size(60.dp)
                    .align(Alignment.BottomEnd)
                    .clip(shape = CircleShape)
                    .background(brush = primaryLinear)
                    .clickable(onClick = homeScreenAddClick(sendEvent = sendEvent)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = "add",
                    modifier = Modifier.size(21.dp),
                    tint = Color.White
                )
            }
            // The spinner is declared last, so it sits above both the pages and the add button
            // while loading.
            if (state.isLoading) {
                Loading(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
    // The dialog is drawn outside the Scaffold, and nothing is shown while state.dialog is null.
    state.dialog?.DialogItem()
    // Inside run, this@run is the LikeComment the sheet is about. The sheet stays open until the
    // state's likeCommentMoreDialog goes back to null, so dismissing it only sends an event and
    // leaves the closing to whoever updates the state.
    state.likeCommentMoreDialog?.run {
        ModalBottomSheet(
            onDismissRequest = { sendEvent(HomeEvent.DismissAiCommentMoreDialog) },
            containerColor = Color.Transparent
        ) {
            // Each menu action gets its handler from a helper that takes sendEvent, and the second
            // and third helpers also take the current LikeComment.
            MoreBottomSheetItem(
                onCancel = homeScreenMoreItemFirst(sendEvent = sendEvent),
                onClickDislike = homeScreenMoreItemSecond(
                    sendEvent = sendEvent, likeComment = this@run
                ),
                onClickHatredOrDisturb = homeScreenMoreItemThird(
                    sendEvent = sendEvent, likeComment = this@run
                )
            )
        }
    }
}

/**
 * This preview shows the empty feed with no posts, no dialog and no loading. The no-op callbacks
 * drop every event.
 */
@Composable
@Preview
private fun PreviewHomeScreenNoPost() {
    HomeScreen(
        state = HomeState(
            user = User("", "BigBear", frontEndId = "", gender = Gender.Female),
            dialog = null,
            posts = emptyList(),
            isLoading = false,
            likeCommentMoreDialog = null,
            likeComments = emptyList()
        ),
        sendEvent = {},
        logEvent = {}
    )
}

/**
 * This preview shows one sample post, so the feed layout can be checked with real content.
 */
@Composable
@Preview
fun PreviewHomeScreenHasPost() {
    val user = User("", "BigBear", frontEndId = "", gender = Gender.Female)
    // createAt uses the current time in milliseconds, so any relative time shown for the post is
    // about zero.
    val post = HomePost(
        contentId = "0",
        createAt = Calendar.getInstance().timeInMillis,
        content = "這個是測測測測測內文文",
        commentCount = 15,
        mood = Mood(
            name = "開心",
            emoji = "😀",
            id = "674ecf0e0d6f7a1a3453a84d",
            reaction = "🎉",
            preposition = "覺得",
            eventName = ""
        )
    )
    val posts = listOf(post)
    val likeComments = emptyList<LikeComment>()
    HomeScreen(
        state = HomeState(
            user = user,
            dialog = null,
            posts = posts,
            isLoading = false,
            likeComments = likeComments,
            likeCommentMoreDialog = null
        ),
        sendEvent = {},
        logEvent = {}
    )
}
