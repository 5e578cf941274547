package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomePost
import com.privovio.datingvoice.ui.view.home.model.HomeState
import com.privovio.datingvoice.ui.view.home.model.HomeTab
import com.privovio.datingvoice.ui.view.post.model.LikeComment
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.model.User
import kotlin.enums.EnumEntries
import kotlinx.coroutines.CoroutineScope

/**
 * The home header (avatar, name, settings), the tabs and their pages.
 */
@Composable
fun homeScreenPages(
    sendEvent: (HomeEvent) -> Unit,
    state: HomeState,
    painter: Painter,
    pagerState: PagerState,
    tabs: EnumEntries<HomeTab>,
    coroutineScope: CoroutineScope,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painter,
                contentDescription = "avatar",
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .clickable(onClick = remember(sendEvent) { HomeEditAvatarAction(sendEvent) })
            )
            MediumText(
                modifier = Modifier.weight(1f).padding(start = 12.dp),
                text = state.user.name,
                textColor = neutralNeutral500,
                fontSize = 20
            )
            Image(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = "setting",
                modifier = Modifier.clickable(onClick = remember(sendEvent) { HomeSettingAction(sendEvent) })
            )
        }
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.White,
            indicator = { HomeTabIndicator(pagerState)(it) },
            tabs = { HomeTabContent(tabs, pagerState, coroutineScope)() }
        )
        HorizontalPager(state = pagerState, pageContent = { HomeTabPage(tabs, state, sendEvent)(this, it) })
    }
}

fun homeScreenAddClick(sendEvent: (HomeEvent) -> Unit): () -> Unit = HomePublishPostAction(sendEvent)

fun homeScreenMoreItemFirst(sendEvent: (HomeEvent) -> Unit): () -> Unit = DismissAiCommentMoreAction(sendEvent)

fun homeScreenMoreItemSecond(sendEvent: (HomeEvent) -> Unit, likeComment: LikeComment): () -> Unit =
    DislikeAction(sendEvent, likeComment)

fun homeScreenMoreItemThird(sendEvent: (HomeEvent) -> Unit, likeComment: LikeComment): () -> Unit =
    HatredOrDisturbAction(sendEvent, likeComment)

/** The empty post list's picture slot: a plain placeholder shape. */
@Composable
fun HomeAnimationPap() {
    Box(Modifier.padding(top = 40.dp)) {
        Image(painter = painterResource(R.drawable.launch_image), contentDescription = null)
    }
}

/** The empty post list's texts. */
@Composable
fun LazyItemScope.HomeNoPostTextRow() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        `ComposableSingletons$HomePostGroupItem`.lambda_1(this@HomeNoPostTextRow)
    }
}

/** The post at [index] of [posts]. */
@Composable
fun LazyItemScope.HomePostGroupItemRow(posts: List<HomePost>, user: User, sendEvent: (HomeEvent) -> Unit, index: Int) {
    val content = remember(posts, user, sendEvent) { HomePostItemContent(posts, user, sendEvent) }
    content(this, index)
}
