/*
 * Renders the home screen's list of like-comments and the row used for each comment.
 * LikeCommentGroupItem shows two centred placeholder texts when the list is empty. Otherwise it
 * hands each index to LikeCommentItemsContent and passes its list state to loadMore with a
 * callback that sends HomeEvent.LoadMoreLikeComment. LikeCommentItem draws one row: avatar, name
 * and post time, the content text, and then either the more and dislike buttons or, for a reported
 * comment, a blurred body under a notice. All user actions leave through the passed lambdas; the
 * only remembered state is the list state and one interaction source.
 */
package com.privovio.datingvoice.ui.view.home.item

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.loadMore
import com.privovio.datingvoice.ui.theme.NeutralNeutral100
import com.privovio.datingvoice.ui.theme.NeutralNeutral300
import com.privovio.datingvoice.ui.theme.NeutralNeutral500
import com.privovio.datingvoice.ui.theme.NeutralNeutral800
import com.privovio.datingvoice.ui.theme.OfficialTypography
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.post.model.LikeComment
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.ui.view.shareItem.NormalText
import com.privovio.datingvoice.ui.view.shareItem.SpannableText
import com.privovio.datingvoice.util.CalendarUtil
import java.util.Calendar

/**
 * Takes the whole comment list on every recomposition, so emptiness and item count are always read
 * from the list the caller passes, not from any cached copy.
 */
@Composable
internal fun LikeCommentGroupItem(
    comments: List<LikeComment>,
    sendEvent: (HomeEvent) -> Unit
) {
    // Remembered so scroll position survives recomposition, and shared with loadMore below so both
    // observe the same scrolling list.
    val state = rememberLazyListState()
    // SpaceAround only matters for the empty case, where it spreads the two placeholder texts over
    // the full height; with real comments items stack from the top.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        verticalArrangement = if (comments.isEmpty()) Arrangement.SpaceAround else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty list shows the no-comment title and body instead of rows; nothing here
        // distinguishes "not loaded yet" from "no comments".
        if (comments.isEmpty()) {
            item {
                SpannableText(
                    textId = R.string.no_like_comment_title,
                    size = 18,
                    color = NeutralNeutral300,
                    textStyle = OfficialTypography.Light,
                    align = TextAlign.Center,
                    modifier = Modifier.padding(20.dp)
                )
            }
            item {
                SpannableText(
                    textId = R.string.no_like_comment_content,
                    size = 14,
                    color = NeutralNeutral100,
                    textStyle = OfficialTypography.Light,
                    align = TextAlign.Center,
                    modifier = Modifier.padding(20.dp)
                )
            }
        } else {
            // Items are keyed by position (key null) with no content type, so inserting or
            // removing a comment shifts the identity of every later row. LikeCommentItemsContent
            // is called with the full list and sendEvent, and the function it returns is invoked
            // with this item scope and the index.
            items(
                count = comments.size,
                key = null,
                contentType = { null },
                itemContent = {
                    LikeCommentItemsContent(comments, sendEvent)(this, it)
                }
            )
        }
    }

    // Runs in the composable body, outside the LazyColumn content, passing the same state the list
    // scrolls with; the callback only emits the event and does not touch comments itself.
    state.loadMore { sendEvent.invoke(HomeEvent.LoadMoreLikeComment) }
}

/**
 * Stateless row: every click is forwarded to one of the four lambdas, and whether it is shown as
 * reported depends only on comment.isReported.
 */
@Composable
internal fun LikeCommentItem(
    comment: LikeComment,
    onClickComment: () -> Unit,
    onClickMore: () -> Unit,
    onClickDislike: () -> Unit,
    onClickAiAvatar: () -> Unit
) {
    // Remembered so the avatar's clickable keeps the same source across recompositions; together
    // with indication = null it makes avatar taps show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val context = LocalContext.current
    // Hardware bitmaps are disabled for the avatar request, keeping the loaded image in a software
    // bitmap.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(comment.avatar)
        .allowHardware(false)
        .build()
    // The outer box paints a white background and a divider along its bottom edge, and is
    // clickable only while the comment is not reported, so reported rows ignore taps on the body.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .drawBehind {
                val strokeWidthPx = 1.dp.toPx()
                // Centres the stroke half a width above the bottom so the whole line stays inside
                // the bounds; e.g. height 100 px with a 3 px stroke gives y = 98.5, covering 97 to
                // 100.
                val verticalOffset = size.height - strokeWidthPx / 2
                drawLine(
                    color = NeutralNeutral800,
                    strokeWidth = strokeWidthPx,
                    start = Offset(0f, verticalOffset),
                    end = Offset(size.width, verticalOffset)
                )
            }
            .clickable(comment.isReported.not()) {
                onClickComment.invoke()
            }
    ) {
        Box(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The placeholder default avatar is shown while the image loads; the clip to a
                // circle comes before the background, so the grey fill is circular too.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "user_avatar",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(NeutralNeutral300)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Avatar taps go to their own lambda and do not also trigger the
                            // row-wide onClickComment.
                            onClickAiAvatar.invoke()
                        },
                    placeholder = painterResource(id = R.drawable.ic_default_avatar),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            NormalText(
                                text = comment.name,
                                textColor = NeutralNeutral300,
                                fontSize = 14,
                            )
                            // A 2 dp grey dot separating the name from the post time.
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp)
                                    .size(2.dp)
                                    .clip(CircleShape)
                                    .background(NeutralNeutral300)
                            )
                            // createAt is a millisecond timestamp, as the preview builds it from
                            // Calendar timeInMillis; the context is passed along for formatting.
                            NormalText(
                                text = CalendarUtil.formatPostTimeToString(
                                    comment.createAt,
                                    context
                                ),
                                textColor = NeutralNeutral300,
                                fontSize = 14,
                            )
                        }
                    }
                    // Height is set to the minimum intrinsic height so the overlay below, which
                    // uses fillMaxSize, gets a bounded height from this box instead of the
                    // unbounded height of a lazy list item.
                    Box(
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min),
                    ) {
                        // Blur is applied to the content box only, at 6 dp for reported comments
                        // and 0 dp otherwise, so the overlay drawn on top stays sharp.
                        Box(
                            modifier = Modifier
                                .blur(if (comment.isReported) 6.dp else 0.dp)
                                .fillMaxWidth()
                        ) {
                            NormalText(
                                modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                                text = comment.content,
                                fontSize = 18,
                                textColor = NeutralNeutral500,
                            )
                        }
                        // Drawn after the content box, so it sits on top of the blurred text and
                        // fills the same area.
                        if (comment.isReported) {
                            // Compose blur only takes effect from API 31, so older devices get a
                            // fully opaque white cover to hide the text, while newer ones get 70 %
                            // white over the visible blur.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Color.White.copy(
                                            alpha = if (Build.VERSION.SDK_INT < 31) {
                                                1f
                                            } else {
                                                0.7f
                                            }
                                        )
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_not_see),
                                    contentDescription = "ic_not_see"
                                )
                                MediumText(
                                    id = R.string.comment_is_reported,
                                    textColor = NeutralNeutral300,
                                    fontSize = 14
                                )
                            }
                        }
                    }
                    // Reported comments get no more or dislike buttons, matching the disabled row
                    // click above.
                    if (comment.isReported.not()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // 30 dp circular tap target for the more action; the clip keeps the
                            // ripple round.
                            Box(
                                modifier = Modifier
                                    .padding(end = 10.dp)
                                    .size(30.dp)
                                    .clip(CircleShape)
                                    .clickable {
                                        onClickMore.invoke()
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_more),
                                    contentDescription = "more"
                                )
                            }
                            // Tapping the filled-heart icon calls onClickDislike; this is the last
                            // element in the row, aligned to the end.
                            Box(
                                modifier = Modifier
                                    .size(30.dp)
                                    .clip(CircleShape)
                                    .clickable {
                                        onClickDislike.invoke()
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_heart_fill),
                                    contentDescription = "like"
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one unreported comment stamped with the current time; every callback does nothing, so only
 * the layout can be checked.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewLikeCommentItem() {
    LikeCommentItem(
        comment = LikeComment(
            postId = "",
            isReported = false,
            id = "",
            userFrontEndId = "",
            name = "AIIII",
            content = "留言留言留言",
            createAt = Calendar.getInstance().timeInMillis,
            avatar = ""
        ),
        onClickDislike = {},
        onClickMore = {},
        onClickComment = {},
        onClickAiAvatar = {},
    )
}
