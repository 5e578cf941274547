/*
 * Renders a vertically scrolling list of one user's posts on the home screen, plus the card that
 * draws a single post. HomePostGroupItem chooses between an empty-state layout and one row per
 * post, and reports reaching the list's end through the loadMore extension as a
 * HomeEvent.LoadMore. HomePostItem shows the given user's avatar and name, the post's mood and
 * time, its text cut to ten measured lines, and its comment count. Taps on the card and on its
 * delete icon go to the two callbacks with the post. No state is kept here beyond remembered
 * lambdas, interaction sources and the list scroll state.
 */
package com.privovio.datingvoice.ui.view.home.item

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.getString
import com.privovio.datingvoice.ext.loadMore
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.ui.theme.mediumFontFamily
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomePost
import com.privovio.datingvoice.ui.view.publishPost.model.Mood
import com.privovio.datingvoice.ui.view.shareItem.BoldText
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.util.CalendarUtil
import java.util.Calendar

/**
 * Takes the whole post list and the owning user; every event leaves through sendEvent, so the
 * caller decides what LoadMore and the row actions do.
 */
@Composable
fun HomePostGroupItem(
    posts: List<HomePost>,
    user: User,
    sendEvent: (HomeEvent) -> Unit
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = if (posts.isEmpty()) Arrangement.SpaceAround else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty list still yields two items (animation and message), and the SpaceAround
        // arrangement set above spreads them over the full height instead of stacking them at the
        // top.
        if (posts.isEmpty()) {
            item {
                HomeAnimationPap()
            }
            item {
                HomeNoPostTextRow()
            }
        } else {
            // Each row gets the full list plus its index rather than a single post, so
            // HomePostGroupItemRow can look at neighbouring posts if it needs to.
            items(posts.size) {
                HomePostGroupItemRow(posts, user, sendEvent, it)
            }
        }
    }
    // Keying remember on sendEvent keeps the same callback instance across recompositions and only
    // rebuilds it when a new sendEvent is passed in.
    listState.loadMore(remember(sendEvent) {
        { sendEvent(HomeEvent.LoadMore) }
    })
}

/**
 * One post card. The avatar and name come from user, not from post, so a list of posts from
 * several people would show the same author on every card.
 */
@Composable
internal fun HomePostItem(
    user: User,
    post: HomePost,
    onClickDelete: (HomePost) -> Unit,
    onClickPost: (HomePost) -> Unit
) {
    // The context is read once during composition and handed to CalendarUtil to build the
    // localized time label.
    val context: Context = LocalContext.current
    // The click uses a fresh MutableInteractionSource and a null indication, so tapping the card
    // shows no ripple. The onClick lambda is remembered per callback and post so it is only
    // recreated when either changes.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .drawBehind {
                // The divider is 0.2dp thick and is drawn at height minus half the stroke, so the
                // whole line sits inside the card's bounds and is not clipped by the next item.
                val borderSize = 0.2.dp.toPx()
                drawLine(
                    color = neutralNeutral300,
                    start = Offset(0f, size.height - borderSize / 2),
                    end = Offset(size.width, size.height - borderSize / 2),
                    strokeWidth = borderSize
                )
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(onClickPost, post) { { onClickPost(post) } }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The grey background sits under the circular cropped image and is visible wherever
            // the painter draws nothing, for example while the avatar URL loads or if it fails.
            Image(
                painter = rememberAsyncImagePainter(user.avatar),
                contentDescription = "user_avatar",
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(neutralNeutral300),
                contentScale = ContentScale.Crop
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, false) lets a long name shrink and make room for the mood and
                        // time, without stretching a short name to fill the row.
                        BoldText(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .weight(1f, false),
                            text = user.name,
                            textColor = neutralNeutral500,
                            fontSize = 16
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The mood block and its dot separator are skipped entirely when
                            // post.mood is null, so the time then follows the name directly.
                            if (post.mood != null) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The emoji and preposition are joined by a space, but the
                                    // preposition and mood name are joined with no space between
                                    // them.
                                    MediumText(
                                        text = "${post.mood.emoji} ${post.mood.preposition}${post.mood.name}",
                                        textColor = neutralNeutral500,
                                        fontSize = 16
                                    )
                                    // A 2dp grey circle with 4dp on each side, used as a dot
                                    // between the mood and the time.
                                    Box(
                                        modifier = Modifier
                                            .padding(horizontal = 4.dp)
                                            .size(2.dp)
                                            .clip(CircleShape)
                                            .background(color = neutralNeutral300)
                                    )
                                }
                            }
                            // Shown in the lighter neutral300 colour at 14sp, smaller than the
                            // name and mood.
                            MediumText(
                                text = CalendarUtil.formatPostTimeToString(post.createAt, context),
                                textColor = neutralNeutral300,
                                fontSize = 14
                            )
                        }
                    }
                }
                // BoxWithConstraints supplies the available width, so the post text can be
                // measured before it is drawn.
                BoxWithConstraints {
                    val density = LocalDensity.current
                    // The measuring style (16sp, mediumFontFamily) must stay in step with the
                    // MediumText below; if the font or size differ, lineCount no longer matches
                    // what is shown. The width is converted from dp to pixels by hand, e.g. 300dp
                    // at density 2.75 gives a maxWidth of 825px.
                    val paragraph = Paragraph(
                        text = post.content,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontFamily = mediumFontFamily
                        ),
                        constraints = Constraints(maxWidth = (maxWidth.value * density.density).toInt()),
                        density = density,
                        fontFamilyResolver = LocalFontFamilyResolver.current
                    )
                    // Content longer than 10 lines is cut after the 10th line and followed by a "show more" hint
                    val content = if (paragraph.lineCount <= 10) {
                        post.content
                    } else {
                        // getLineEnd(9) is the end offset of the tenth line (index 9). Taking one
                        // off drops that line's last character. For example, if the tenth line
                        // ends at offset 120, the text kept is characters 0 to 118. The clamps
                        // keep the index between 0 and the content length.
                        val endIndex = paragraph.getLineEnd(9).minus(1)
                            .coerceAtLeast(0)
                            .coerceAtMost(
                                post.content.length
                            )
                        // trimEnd removes trailing spaces or newlines left by the cut, so the
                        // ellipsis follows the last visible character.
                        post.content.substring(0, endIndex).trimEnd().toString() + "..."
                    }
                    MediumText(
                        modifier = Modifier.padding(vertical = 12.dp),
                        text = buildAnnotatedString {
                            append(text = content)
                            // The grey style is always opened, but it only receives text when the
                            // post overflows. The show_more string is appended straight after the
                            // "..." with no separator and is resolved through the getString
                            // extension.
                            withStyle(style = SpanStyle(color = neutralNeutral300)) {
                                if (paragraph.lineCount > 10) {
                                    append(text = getString(R.string.show_more))
                                }
                            }
                        },
                        textColor = neutralNeutral500,
                        fontSize = 16,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_comment),
                            contentDescription = "comment",
                            modifier = Modifier
                                .graphicsLayer {
                                    this.size
                                }
                                .drawWithCache {
                                    onDrawWithContent {
                                        drawContent()
                                    }
                                }
                        )
                        MediumText(
                            modifier = Modifier
                                .graphicsLayer {
                                    this.size
                                }
                                .drawWithCache {
                                    onDrawWithContent {
                                        drawContent()
                                    }
                                }
                                .padding(start = 3.dp),
                            text = post.commentCount.toString(),
                            textColor = neutralNeutral500,
                            fontSize = 16,
                        )
                    }
                    // The circle clip comes before clickable, so the default ripple (unlike the
                    // card's) is drawn inside the 25dp circle. The delete callback is remembered
                    // per callback and post.
                    Box(
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .size(25.dp)
                            .clip(CircleShape)
                            .clickable(
                                onClick = remember(onClickDelete, post) { { onClickDelete(post) } }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = "delete"
                        )
                    }
                }
            }
        }
    }
}

/**
 * The sample content splits into at least eleven lines at its newlines alone, so the preview
 * always shows the truncated text and the show_more hint.
 */
@Preview
@Composable
private fun PreviewHomePostItem() {
    HomePostItem(
        user = User(
            avatar = "",
            name = "aaaaaaaaa",
            frontEndId = "",
            gender = Gender.Female
        ),
        post = HomePost(
            contentId = "",
            createAt = Calendar.getInstance().timeInMillis,
            content = "這個是\n測測測\n測測內\n\n文文\n這\n個是測\n測測\n測測內\n文\n文這個是測測測測測內文文",
            commentCount = 15,
            mood = Mood(
                "開心",
                "\uD83D\uDE00",
                "674ecf0e0d6f7a1a3453a84d",
                "\uD83C\uDF89",
                "覺得",
                ""
            )
        ),
        onClickPost = {},
        onClickDelete = {}
    )
}
