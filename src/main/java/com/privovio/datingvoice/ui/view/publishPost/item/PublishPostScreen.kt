/*
 * Renders the post-composing screen from an immutable PublishPostState and sends every user action
 * back through the single sendEvent callback, so the screen itself changes almost nothing. Text
 * edits, mood picks, dismissals and publish taps all go out as PublishPostEvent values, and the
 * screen redraws from whatever new state comes back. The mood row reports its position in the root
 * so the mood picker and tutorial overlays can be placed against it. The only local state is the
 * reaction flag, which an effect keyed on the mood toggles. Overlays are drawn after the main
 * content, so they stack on top of it in that order.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.drawTopLineBorder
import com.privovio.datingvoice.ext.drawUnderLineBorder
import com.privovio.datingvoice.ext.getString
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.MAX_POST_LENGTH
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.ui.theme.blueBlue200
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.theme.primaryLinear
import com.privovio.datingvoice.ui.theme.regularFontFamily
import com.privovio.datingvoice.ui.theme.warningRed200
import com.privovio.datingvoice.ui.view.publishPost.model.ColorsTransformation
import com.privovio.datingvoice.ui.view.publishPost.model.Mood
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostState
import com.privovio.datingvoice.ui.view.shareItem.BoldText
import com.privovio.datingvoice.ui.view.shareItem.Loading
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.ui.view.shareItem.NormalText
import com.privovio.datingvoice.ui.view.shareItem.SocialAiButton
import com.privovio.datingvoice.ui.view.shareItem.SocialAiTopAppBar
import kotlinx.coroutines.delay

/**
 * Stateless apart from isShowReaction, so the caller must feed each event's result back as a new
 * state, or taps and typing will seem to do nothing.
 */
@Composable
fun PublishPostScreen(
    state: PublishPostState,
    sendEvent: (PublishPostEvent) -> Unit
) {
    // Kept out of PublishPostState because it only drives a short animation; remember keeps it
    // across recompositions but not across configuration changes.
    var isShowReaction by remember {
        mutableStateOf(false)
    }
    // Replays the reaction animation whenever a mood is picked
    LaunchedEffect(key1 = state.mood, block = {
        if (state.mood != null) {
            // Clearing the flag first and waiting 100 ms makes MoodReactionItem leave composition
            // and enter again, so its animation restarts even if it was still showing. The effect
            // runs again only when state.mood changes by equality, and a null mood leaves any
            // reaction that is showing alone.
            isShowReaction = false
            delay(100L)
            isShowReaction = true
        }
    })

    // The top bar's navigation icon is a close icon, and its back click is reported as
    // OnClickClose rather than handled here.
    Scaffold(topBar = {
        SocialAiTopAppBar(
            modifier = Modifier.drawUnderLineBorder(),
            title = R.string.create_post,
            onBackClick = { sendEvent(PublishPostEvent.OnClickClose) },
            navigationIcon = R.drawable.ic_close
        )
    }, containerColor = Color.White) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The weighted Box below takes all the height the bottom bar does not use, which keeps
            // the counter and publish button at the bottom of the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 20.dp, end = 20.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(vertical = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Coil loads the avatar asynchronously and shows the default avatar
                            // drawable until it arrives; the grey background shows through any
                            // transparent parts of the circle.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = state.user.avatar,
                                    placeholder = painterResource(id = R.drawable.ic_default_avatar)
                                ),
                                contentDescription = "user_avatar",
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .background(neutralNeutral300),
                                contentScale = ContentScale.Crop
                            )
                            MediumText(modifier = Modifier.padding(horizontal = 8.dp), text = state.user.name, textColor = neutralNeutral500, fontSize = 16)
                        }
                        // onPlaced fires on every placement, so the offset is sent again whenever
                        // layout moves this row. positionInRoot is in pixels relative to the root,
                        // which is the space that moodGroupOffset is later handed to the overlays
                        // in.
                        Row(
                            modifier = Modifier
                                .onPlaced { sendEvent(PublishPostEvent.SetMoodGroupOffset(it.positionInRoot())) }
                                .clickable(onClick = { sendEvent(PublishPostEvent.OnClickMoodGroup) }),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With a mood chosen, the row reads as emoji, then the mood's
                            // preposition, then its name in blue; without one, it shows a plus
                            // badge and a gradient tag.
                            if (state.mood != null) {
                                MediumText(modifier = Modifier.padding(end = 4.dp), text = state.mood.emoji, textColor = Color.White, fontSize = 16)
                                NormalText(text = state.mood.preposition, textColor = neutralNeutral500, fontSize = 16)
                                BoldText(text = state.mood.name, textColor = blueBlue200, fontSize = 16)
                            } else {
                                Box(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .clip(CircleShape)
                                        .background(primaryLinear),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(painterResource(id = R.drawable.ic_plus), contentDescription = "add", modifier = Modifier.size(12.dp), tint = Color.White)
                                }
                                // Paints the tag text with the primary gradient
                                MediumText(
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .graphicsLayer { alpha = 0.99f }
                                        .drawWithCache {
                                            // The content is drawn first so that SrcAtop has text
                                            // pixels to keep: the gradient rectangle lands only
                                            // where glyphs exist and replaces their white colour.
                                            onDrawWithContent {
                                                drawContent()
                                                drawRect(primaryLinear, blendMode = BlendMode.SrcAtop)
                                            }
                                        },
                                    id = R.string.mood_tag,
                                    textColor = Color.White,
                                    fontSize = 14
                                )
                            }
                        }
                        // Controlled field: it always shows state.content, and each keystroke only
                        // sends OnContentChange, so the new text appears only if the handler
                        // writes it back into the state. weight(1f) lets the field fill the
                        // column's remaining height, and the bare decorationBox adds no
                        // placeholder or border.
                        BasicTextField(
                            value = state.content,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            textStyle = TextStyle(
                                color = neutralNeutral500,
                                fontSize = 18.sp,
                                fontFamily = regularFontFamily,
                                lineHeight = 25.2.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            visualTransformation = ColorsTransformation(),
                            decorationBox = { innerTextField ->
                                innerTextField()
                            },
                            onValueChange = { sendEvent(PublishPostEvent.OnContentChange(it)) }
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier
                            .drawTopLineBorder()
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The counter colours only the number. It is grey when the content is
                        // empty, red when the length is above MAX_POST_LENGTH and neutral
                        // otherwise. The length counts UTF-16 chars, so a surrogate-pair emoji
                        // adds 2 to the count.
                        NormalText(text = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = if (state.content.isEmpty()) neutralNeutral300 else if (state.content.length > MAX_POST_LENGTH) warningRed200 else neutralNeutral500)) {
                                append(state.content.length.toString())
                            }
                            append(" / 500 " + getString(id = R.string.word))
                        }, textColor = neutralNeutral300, fontSize = 16)
                        // Enabled only for content that is not blank and not longer than
                        // MAX_POST_LENGTH, and only while no publish is running. For example, "
                        // " is non-empty but blank, so the button stays disabled, and isPublishing
                        // blocks a second tap while a request is in progress.
                        SocialAiButton(
                            modifier = Modifier
                                .padding(start = 12.dp),
                            onClick = { sendEvent(PublishPostEvent.OnClickPublish) },
                            text = getString(id = R.string.publish),
                            fontSize = 16,
                            enabled = state.content.isNotEmpty() && state.content.isNotBlank() && state.content.length <= MAX_POST_LENGTH && !state.isPublishing,
                            fontWeight = FontWeight.W100,
                            contentPadding = PaddingValues(horizontal = 20.dp)
                        )
                    }
                }
            }
        }

        // The picker gets the full mood list, the current selection and the row's offset. Both a
        // selection and a cancel go out as events, so the picker closes only when the state clears
        // isShowMoodGroupItem.
        if (state.isShowMoodGroupItem) {
            MoodGroupItem(
                moods = state.moods,
                mood = state.mood,
                offset = state.moodGroupOffset,
                onSelectMood = { sendEvent(PublishPostEvent.OnSelectMood(it)) },
                onCancel = { sendEvent(PublishPostEvent.DismissMoodGroup) }
            )
        }

        // Anchored to the same reported offset as the picker, so it points at the mood row
        // wherever layout has put it.
        if (state.isShowMoodTutorialItem) {
            MoodTutorialItem(offset = state.moodGroupOffset, onDismiss = { sendEvent(PublishPostEvent.DismissMoodTutorial) })
        }

        // Drawn last inside the Scaffold content, so the full-size loading view covers the form
        // and any open overlay.
        if (state.isLoading) {
            Loading(modifier = Modifier.fillMaxSize())
        }
    }

    // Rendered outside the Scaffold by the dialog object itself; a null dialog draws nothing.
    state.dialog?.DialogItem()

    // The item's completion callback clears the flag, so each reaction plays once until the next
    // mood change sets it again. The fallback covers the mood becoming null while a reaction is
    // still showing.
    if (isShowReaction) {
        MoodReactionItem(moodReaction = state.mood?.reaction ?: "") { isShowReaction = false }
    }
}

/**
 * Preview state with a mood selected and isLoading set, so the loading overlay is drawn over the
 * filled-in form.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPublishPostScreen() {
    PublishPostScreen(
        state = PublishPostState(
            user = User("aaaaa", "BigBear", "", Gender.Female),
            dialog = null,
            isShowMoodGroupItem = false,
            isShowMoodTutorialItem = false,
            isPublishing = false,
            mood = Mood(name = "開心", emoji = "\uD83D\uDE00", id = "1", reaction = "\uD83C\uDF89", preposition = "覺得", eventName = ""),
            moodGroupOffset = Offset(180f, 80f),
            isLoading = true,
            moods = (0..6).map {
                // The range 0..6 is inclusive, so this builds seven moods that differ only in
                // their id.
                Mood(name = "開心", emoji = "\uD83D\uDE00", id = it.toString(), reaction = "\uD83C\uDF89", preposition = "覺得", eventName = "")
            },
            content = "我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦我在測試寫內文啦"
        ),
        sendEvent = {}
    )
}
