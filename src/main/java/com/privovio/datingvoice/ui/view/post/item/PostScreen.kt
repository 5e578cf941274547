package com.privovio.datingvoice.ui.view.post.item

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.privovio.datingvoice.R
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.ui.theme.neutralNeutral200
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.view.post.model.AiComment
import com.privovio.datingvoice.ui.view.post.model.Comment
import com.privovio.datingvoice.ui.view.post.model.MyPost
import com.privovio.datingvoice.ui.view.post.model.PostEvent
import com.privovio.datingvoice.ui.view.post.model.PostState
import com.privovio.datingvoice.ui.view.shareItem.Loading
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.ui.view.shareItem.NormalText
import com.privovio.datingvoice.ui.view.shareItem.SocialAiTopAppBar
import com.privovio.datingvoice.util.CalendarUtil
import kotlin.math.roundToInt

/**
 * The post page: the post, its comments, the reply field, and the more-sheet of an AI comment.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostScreen(
    uiState: PostState,
    onEvent: (PostEvent) -> Unit,
    focusRequester: FocusRequester,
    lazyListState: LazyListState
) {
    Scaffold(
        topBar = { SocialAiTopAppBar(onBackClick = remember(onEvent) { PostScreenBackAction(onEvent) }) },
        bottomBar = {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextField(
                    value = uiState.reply,
                    onValueChange = { onEvent(PostEvent.OnReplyChange(it)) },
                    modifier = Modifier.weight(1f).focusRequester(focusRequester),
                    placeholder = lambda2
                )
                MediumText(
                    modifier = Modifier
                        .clickable(enabled = !uiState.isReplying) { onEvent(PostEvent.OnClickSendReply) }
                        .padding(12.dp),
                    id = R.string.reply,
                    textColor = neutralNeutral500,
                    fontSize = 16
                )
            }
        },
        containerColor = Color.White
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            val myPostItem = MyPostItem(uiState, onEvent)
            val titleSection = CommentTitleSection(uiState, onEvent)
            LazyColumn(state = lazyListState, modifier = Modifier.fillMaxSize()) {
                item { with(myPostItem) { Content() } }
                item(content = lambda1)
                item { with(titleSection) { Content() } }
                items(uiState.comments) { comment ->
                    CommentItem(
                        comment,
                        CommentTagAction(onEvent),
                        CommentLikeAction(onEvent),
                        AiCommentMoreAction(onEvent),
                        AiAvatarClickAction(onEvent)
                    )
                }
                if (uiState.isSomeoneReplying) {
                    item { Loading(Modifier.fillMaxWidth().padding(8.dp)) }
                }
            }
            if (uiState.isLoading) {
                Loading(Modifier.fillMaxSize())
            }
        }
    }
    uiState.dialog?.DialogItem()
    uiState.aiCommentMoreDialog?.let { aiComment ->
        ModalBottomSheet(
            onDismissRequest = { onEvent(PostEvent.DismissAiCommentMoreDialog) },
            containerColor = Color.Transparent
        ) {
            MoreBottomSheetItem(
                onCancel = { onEvent(PostEvent.DismissAiCommentMoreDialog) },
                onClickDislike = { onEvent(PostEvent.OnClickDislike(aiComment)) },
                onClickHatredOrDisturb = { onEvent(PostEvent.OnClickHatredOrDisturb(aiComment)) }
            )
        }
    }
}

/**
 * One comment. Swiping it to the right tags its author in the reply; an AI comment also has a
 * like and a more button, unless reported, and its avatar can be tapped. The highlighted one is tinted.
 */
@Composable
fun CommentItem(
    comment: Comment,
    onCommentTag: (Comment) -> Unit,
    onClickLike: (AiComment) -> Unit,
    onClickMore: (AiComment) -> Unit,
    onClickAiAvatar: (AiComment) -> Unit
) {
    val context = LocalContext.current
    val offsetX = remember { mutableFloatStateOf(0f) }
    val dragDistance = remember { mutableFloatStateOf(0f) }
    val aiComment = comment as? AiComment
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (aiComment?.isHighlight == true) neutralNeutral200 else Color.Transparent)
            .offset { IntOffset(offsetX.floatValue.roundToInt(), 0) }
            .pointerInput(comment) {
                detectHorizontalDragGestures(
                    onDragEnd = CommentItemSwipeReleaseAction(onCommentTag, comment, offsetX, dragDistance),
                    onHorizontalDrag = CommentItemDragAction(dragDistance, offsetX)
                )
            }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Image(
            painter = rememberAsyncImagePainter(comment.avatar, placeholder = painterResource(R.drawable.ic_default_avatar)),
            contentDescription = "avatar",
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .clickable(enabled = aiComment != null) { aiComment?.let(onClickAiAvatar) }
        )
        Column(Modifier.weight(1f).padding(start = 8.dp)) {
            MediumText(text = comment.name, textColor = neutralNeutral500, fontSize = 14)
            // A reported comment is blurred and covered, as the liked list draws one; blur needs API 31.
            Box(Modifier.height(IntrinsicSize.Min)) {
                NormalText(
                    modifier = Modifier.blur(if (aiComment?.isReported == true) 6.dp else 0.dp),
                    text = comment.content,
                    textColor = Color.Black,
                    fontSize = 15
                )
                if (aiComment?.isReported == true) {
                    MediumText(
                        modifier = Modifier.fillMaxSize().background(Color.White.copy(alpha = if (Build.VERSION.SDK_INT < 31) 1f else 0.7f)),
                        id = R.string.comment_is_reported,
                        textColor = neutralNeutral300,
                        fontSize = 14
                    )
                }
            }
            NormalText(
                text = CalendarUtil.formatPostTimeToString(comment.createAt, context),
                textColor = neutralNeutral300,
                fontSize = 12
            )
        }
        if (aiComment != null && !aiComment.isReported) {
            Image(
                painter = painterResource(R.drawable.ic_heart_fill),
                contentDescription = "like",
                alpha = if (aiComment.isLike) 1f else 0.3f,
                modifier = Modifier.size(24.dp).clickable { onClickLike(aiComment) }
            )
            Image(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = "more",
                modifier = Modifier.padding(start = 8.dp).size(24.dp).clickable { onClickMore(aiComment) }
            )
        }
    }
}

/**
 * The comments' heading; until every comment is shown it offers to show more.
 */
@Composable
fun CommentTitleItem(isShowAllComments: Boolean, onClickShowMore: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.End) {
        if (!isShowAllComments) {
            MediumText(
                modifier = Modifier.clickable(onClick = onClickShowMore),
                id = R.string.show_more,
                textColor = neutralNeutral500,
                fontSize = 14
            )
        }
    }
}

/**
 * The post itself; in a share image ([isShare]) the delete and share buttons are left out.
 */
@Composable
fun MyPost(
    isShare: Boolean,
    user: User,
    myPost: MyPost,
    onClickDelete: () -> Unit,
    onClickShare: () -> Unit,
    onClickMood: () -> Unit
) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = rememberAsyncImagePainter(user.avatar, placeholder = painterResource(R.drawable.ic_default_avatar)),
                contentDescription = "avatar",
                modifier = Modifier.size(40.dp).clip(CircleShape)
            )
            Column(Modifier.weight(1f).padding(start = 8.dp)) {
                MediumText(text = user.name, textColor = neutralNeutral500, fontSize = 16)
                NormalText(
                    text = CalendarUtil.formatPostTimeToString(myPost.createAt, context),
                    textColor = neutralNeutral300,
                    fontSize = 12
                )
            }
        }
        myPost.mood?.let { mood ->
            NormalText(
                modifier = Modifier.padding(top = 8.dp).clickable(onClick = onClickMood),
                text = "${mood.preposition} ${mood.emoji} ${mood.name}",
                textColor = neutralNeutral500,
                fontSize = 14
            )
        }
        NormalText(modifier = Modifier.padding(top = 8.dp), text = myPost.content, textColor = Color.Black, fontSize = 16)
        if (!isShare) {
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
                Image(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = "delete",
                    modifier = Modifier.size(24.dp).clickable(onClick = onClickDelete)
                )
                Spacer(Modifier.size(16.dp))
                Image(
                    painter = painterResource(R.drawable.ic_default_share),
                    contentDescription = "share",
                    modifier = Modifier.size(24.dp).clickable(onClick = onClickShare)
                )
            }
        }
    }
}
