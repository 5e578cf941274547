/*
 * Shows a full-screen dialog that previews a post and its comments above a bottom sheet of share
 * targets, and separately captures a window of up to ten comments as a bitmap for the caller. A
 * tap on a target goes through HomeShareActionCallback, which receives the capture state, the
 * view, the capture controller and the shared shareAction state. The chosen action stays in
 * shareAction until a bitmap appears in captureState. CaptureScreenItem then calls onCaptured
 * once, which pairs the bitmap with the stored action (SaveImage if none) and clears it.
 */
package com.privovio.datingvoice.ui.view.share

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.privovio.datingvoice.R
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.theme.surfaceBorder
import com.privovio.datingvoice.ui.view.post.item.CommentItem
import com.privovio.datingvoice.ui.view.post.item.CommentTitleItem
import com.privovio.datingvoice.ui.view.post.item.MyPost
import com.privovio.datingvoice.ui.view.post.model.Comment
import com.privovio.datingvoice.ui.view.post.model.MyPost
import com.privovio.datingvoice.ui.view.post.model.PostState
import com.privovio.datingvoice.ui.view.share.screencapture.ScreenCapture
import com.privovio.datingvoice.ui.view.share.screencapture.ScreenCaptureState
import com.privovio.datingvoice.ui.view.share.screencapture.rememberScreenCaptureState
import com.privovio.datingvoice.ui.view.shareItem.BoldText
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.ui.view.shareItem.SocialAiButton
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import java.util.Calendar

/**
 * firstCommentIndex sets where the captured comment window starts, onShareClick receives the
 * captured bitmap with the chosen action, and onDismissClick is called by both the dialog's
 * dismiss request and the close button.
 */
@Composable
fun HomeShareScreen(state: PostState, firstCommentIndex: Int, onShareClick: (Bitmap, ShareAction) -> Unit, onDismissClick: () -> Unit) {
    // Both are remembered so they last across recompositions; this function only passes them on to
    // the tap handler and the capture composable.
    val capturer = rememberCaptureController()
    val captureState = rememberScreenCaptureState()
    val view = LocalView.current
    //點擊的分享action
    val shareAction = remember {
        // Null means no target has been picked yet; onCaptured treats null as SaveImage and sets
        // the value back to null after each delivery.
        mutableStateOf<ShareAction?>(null)
    }
    // Turning off the platform default width lets the dialog span the whole screen width, so the
    // fillMaxSize column below reaches the edges.
    Dialog(
        onDismissRequest = { onDismissClick() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // weight(1f) gives the preview all the height left after the bottom sheet is measured,
            // and the Center arrangement keeps the card vertically centred in that space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(20.dp),
                    )
                    .weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
            ) {
                // Padding comes before clip and background, so the 38dp and 40dp margins stay
                // outside the rounded card.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 38.dp, vertical = 40.dp)
                        .clip(
                            RoundedCornerShape(20.dp),
                        )
                        .background(surfaceBorder), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // All handlers are empty lambdas, so the preview card does not react to taps.
                    MyPost(
                        true,
                        state.user,
                        state.myPost,
                        {},
                        {},
                        {},
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The title row is shown only when there is at least one comment.
                    if (state.comments.isNotEmpty()) {
                        CommentTitleItem(state.isShowAllComments, {})
                    }
                    // The dialog lists every comment, while the captured image holds only the
                    // ten-comment window computed below.
                    state.comments.forEach { comment ->
                        CommentItem(comment, {}, {}, {}, {})
                    }
                }
            }
            // Remember the chosen action, then capture the shareable content. The action must be set
            // before capturing, because onCaptured reads it once the bitmap arrives.
            ShareBottomItem(HomeShareActionCallback(captureState, view, capturer, shareAction), onDismissClick)
        }
    }


    // The window holds at most ten comments from firstCommentIndex, with the end capped at the
    // list size and never below the start. With 25 comments and index 20, the end is min(30, 25) =
    // 25, which gives five comments. subList needs firstCommentIndex within 0..size.
    val comments = state
        .comments
        .subList(
            firstCommentIndex,
            (firstCommentIndex + 10)
                .coerceAtMost(state.comments.size).coerceAtLeast(firstCommentIndex),
        )
    // Keyed on onShareClick and shareAction, so the same lambda is reused until one of them
    // changes.
    val onCaptured: (Bitmap) -> Unit = remember(onShareClick, shareAction) {
        { bitmap ->
            onShareClick(bitmap, shareAction.value ?: ShareAction.SaveImage)
            // Clearing the action means a later capture with no new selection is delivered as
            // SaveImage.
            shareAction.value = null
        }
    }
    // This is composed outside the Dialog block, so the capture content belongs to the screen's
    // own layout and not to the dialog window.
    CaptureScreenItem(comments, captureState, onCaptured)
}


/**
 * Wraps the comment window in ScreenCapture so captureState can turn it into a bitmap, then
 * forwards that bitmap once it exists.
 */
@Composable
private fun CaptureScreenItem(comments: List<Comment>, captureState: ScreenCaptureState, onShareClick: (Bitmap) -> Unit) {
    ScreenCapture(screenCaptureState = captureState) {
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .background(surfaceBorder),
            content = CaptureScreenItemLazyColumnContent(comments),
        )
    }
    // LaunchedEffect keyed on Unit starts when this branch enters composition with a non-null
    // bitmap and runs once. It runs again only if bitmap goes back to null and later returns.
    captureState.bitmap?.run {
        LaunchedEffect(Unit) {
            onShareClick(this@run)
        }
    }
}

/**
 * Bottom sheet with a title row and four share targets. Each target forwards its ShareAction to
 * onShareClick, and the close button calls onDismissClick.
 */
@Composable
private fun ShareBottomItem(onShareClick: (ShareAction) -> Unit, onDismissClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            )
            .background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // IntrinsicSize.Min fixes the row height to its tallest child, so the close-button Box
            // can use fillMaxHeight and sit centred at the end.
            Row(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This equal-weight spacer balances the close-button cell, which keeps the title
                // centred across the row.
                Spacer(modifier = Modifier.weight(1f))
                BoldText(
                    modifier = Modifier.weight(1f),
                    id = R.string.share,
                    textColor = neutralNeutral500,
                    fontSize = 18,
                    textAlign = TextAlign.Center,
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // Clipping to CircleShape before clickable keeps the touch ripple inside the
                    // 30dp circle.
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .clickable { onDismissClick() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(painter = painterResource(id = R.drawable.ic_close), contentDescription = "close")
                    }
                }
            }
            // Each target gets weight(1f), so the four share the row width evenly.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                ShareItem(modifier = Modifier.weight(1f), iconId = R.drawable.ic_default_share, textId = R.string.save_picture) {
                    onShareClick(ShareAction.SaveImage)
                }
                ShareItem(modifier = Modifier.weight(1f), iconId = R.drawable.ic_facebook_share, textId = R.string.facebook) {
                    onShareClick(ShareAction.Facebook)
                }
                ShareItem(modifier = Modifier.weight(1f), iconId = R.drawable.ic_line_share, textId = R.string.line) {
                    onShareClick(ShareAction.Line)
                }
                ShareItem(modifier = Modifier.weight(1f), iconId = R.drawable.ic_instagram_share, textId = R.string.instagram) {
                    onShareClick(ShareAction.Instagram)
                }
            }
        }
    }
}

/**
 * Shows an icon above a label. The whole column is the touch target, and clipping before clickable
 * keeps the ripple inside the 12dp rounded corners.
 */
@Composable
private fun ShareItem(modifier: Modifier, @DrawableRes iconId: Int, @StringRes textId: Int, onShareClick: () -> Unit) {
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(12.dp),
            )
            .clickable { onShareClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = "share_icon",
        )
        MediumText(modifier = Modifier.padding(top = 12.dp), id = textId, textColor = Color(0xFF9AAFBA), fontSize = 13)
    }
}

/**
 * With an empty comment list, firstCommentIndex 0 gives an empty window and no comment title. The
 * long body with a line break shows how the post card wraps text.
 */
@Preview
@Composable
private fun PreviewShareScreen() {
    HomeShareScreen(
        PostState(
            User("", "aaaaaaaaa", "", Gender.Female),
            MyPost(
                "這個是測測測測測內文文\n這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文這個是測測測測測內文文",
                Calendar.getInstance().timeInMillis,
                null,
            ),
            emptyList(),
            "",
            true,
            true,
            false,
            false,
            null,
            false,
            null,
        ),
        0,
        { _, _ -> },
        {},
    )
}

/** The share button under the captured comments. */
@Composable
internal fun HomeShareConfirmButton() {
    // Uses the same share string as the sheet title. Padding applied after fillMaxWidth insets the
    // button by 16dp on every side.
    SocialAiButton(modifier = Modifier.fillMaxWidth().padding(16.dp), onClick = {}, text = stringResource(R.string.share), fontSize = 16)
}
