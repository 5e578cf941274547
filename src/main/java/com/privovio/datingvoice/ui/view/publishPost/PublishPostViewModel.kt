/*
 * Drives the publish-post screen by turning each PublishPostEvent into a copied PublishPostState
 * or into one-off PublishPostEffect sends. Construction queues InitState, which loads the user and
 * mood list, or sends the screen to onboarding when no user is available. Later events edit the
 * text, pick or clear a mood, show the cancel dialog and publish. The publishing flag is changed
 * through a separate ShowPublishLoading event rather than in place. A timer started during init
 * later dispatches DismissMoodTutorial, which saves the tutorial flag.
 */
package com.privovio.datingvoice.ui.view.publishPost

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import com.privovio.datingvoice.BaseViewModel
import com.privovio.datingvoice.R
import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.event.event.PostLogEvent
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.model.service.request.RequestContentByPost
import com.privovio.datingvoice.model.usecase.post.PostUseCase
import com.privovio.datingvoice.model.usecase.setting.SettingUseCase
import com.privovio.datingvoice.model.usecase.user.UserUseCase
import com.privovio.datingvoice.ui.view.publishPost.model.CancelPublishButtonDialog
import com.privovio.datingvoice.ui.view.publishPost.model.Mood
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEffect
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 發佈頁面 vm
 */
class PublishPostViewModel(
    private val userUseCase: UserUseCase,
    private val postUseCase: PostUseCase,
    private val settingUseCase: SettingUseCase,
    private val eventLogger: EventLogger
) : BaseViewModel<PublishPostState, PublishPostEvent, PublishPostEffect>() {
    /**
     * Starting state shown before InitState is handled: a user with empty name, avatar and id, no
     * text, no moods and every flag off.
     */
    override fun initState(): PublishPostState {
        return PublishPostState(
            user = User("", "", "", Gender.Female),
            content = "",
            dialog = null,
            isLoading = false,
            isPublishing = false,
            moods = emptyList(),
            mood = null,
            moodGroupOffset = Offset.Zero,
            isShowMoodGroupItem = false,
            isShowMoodTutorialItem = false
        )
    }

    /**
     * Queues InitState as soon as the view model is built, so loading starts without any call from
     * the UI.
     */
    init {
        sendEvent(PublishPostEvent.InitState)
    }

    /**
     * Receives the current state with each event and returns either a modified copy or null; the
     * publish and onboarding paths return null and act only through further events and effects.
     */
    override suspend fun handleEvent(
        event: PublishPostEvent,
        state: PublishPostState
    ): PublishPostState? {
        return when (event) {
            //******************************初始狀態******************************
            is PublishPostEvent.InitState -> {
                // A failed or empty user lookup skips the whole let block and falls through to the
                // run branch below.
                userUseCase.getUserInViewModel()
                    .getOrNull()
                    ?.let { userInViewModel ->
                        /*是否有顯示過情緒教學*/
                        val hasShowMoodTutorial = settingUseCase.hasShowMoodTutorial.firstOrNull() ?: false
                        if (hasShowMoodTutorial.not()) {
                            // Launched separately so the 3000 ms wait does not hold up this
                            // event's handling; once the delay ends, the tutorial hides itself.
                            viewModelScope.launch {
                                delay(3000L)
                                sendEvent(PublishPostEvent.DismissMoodTutorial)
                            }
                        }
                        /*如果User不存在，不進入該頁*/
                        state.copy(
                            user = User(
                                name = userInViewModel.name,
                                avatar = userInViewModel.avatar,
                                frontEndId = userInViewModel.frontEndId,
                                gender = userInViewModel.gender
                            ),
                            moods = postUseCase.getMoodList()
                                .getOrNull()
                                .orEmpty()
                                .map {
                                    // A failed mood fetch gives an empty list instead of failing
                                    // init; each remote item is copied field by field, with
                                    // moodName becoming name.
                                    Mood(
                                        id = it.id,
                                        name = it.moodName,
                                        emoji = it.emoji,
                                        reaction = it.reaction,
                                        preposition = it.preposition,
                                        eventName = it.eventName
                                    )
                                },
                            isShowMoodTutorialItem = !hasShowMoodTutorial
                        )
                    }
                    ?: run {
                        // No user means the page cannot be used, so the effect leaves for
                        // onboarding and no state change is returned.
                        sendEffect(PublishPostEffect.GoOnBoardingPage)
                        null
                    }
            }
            /*******************************發文動作********************************/
            PublishPostEvent.OnClickPublish -> {
                // Ignores repeated taps while a publish request is still marked in progress.
                if(state.isPublishing) { return null }
                // The loading flag goes through a queued event because this branch returns null
                // rather than a new state.
                sendEvent(PublishPostEvent.ShowPublishLoading(true))
                postUseCase.publishNewPost(
                    RequestContentByPost(
                        content = state.content,
                        frontEndId = state.user.frontEndId,
                        moodId = state.mood?.id
                    )
                )
                    .getOrNull()
                    ?.let {
                        // The analytics event takes the chosen mood's event name, or "no_emotion"
                        // when no mood is selected.
                        eventLogger.logEvent(PostLogEvent.PostArticleConfirm(state.mood?.eventName ?: "no_emotion"))
                        sendEffect(PublishPostEffect.ShowToast(R.string.publish_post_success))
                        // On success the loading flag is not reset; the screen moves to the new
                        // post's page using the returned contentId.
                        sendEffect(PublishPostEffect.GoOnPostPage(postId = it.post.contentId))
                    }
                    ?: run {
                        eventLogger.logEvent(PostLogEvent.PostArticleFail())
                        sendEffect(PublishPostEffect.ShowToast(R.string.publish_post_fail))
                        // Only the failure path clears the loading flag, which lets the user tap
                        // publish again.
                        sendEvent(PublishPostEvent.ShowPublishLoading(false))
                    }
                null
            }
            /*******************************取消動作********************************/
            PublishPostEvent.OnClickClose -> {
                state.copy(
                    dialog = object : CancelPublishButtonDialog() {
                        override fun buttonLeftClick() {
                            sendEvent(PublishPostEvent.DismissDialog)
                        }

                        override fun buttonRightClick() {
                            sendEffect(PublishPostEffect.BackToPreviousPage)
                        }
                    }
                )
            }
            /*******************************使用者更改內容********************************/
            is PublishPostEvent.OnContentChange -> {
                state.copy(content = event.newContent)
            }
            /*******************************dismiss dialog********************************/
            PublishPostEvent.DismissDialog -> {
                state.copy(dialog = null)
            }
            /*******************************發文Btn顯示loading狀態*******************************/
            is PublishPostEvent.ShowPublishLoading -> {
                // One value drives both flags, so isLoading and isPublishing are always set
                // together here.
                state.copy(
                    isLoading = event.isPublishing,
                    isPublishing = event.isPublishing
                )
            }
            /*******************************更換心情*******************************/
            PublishPostEvent.DismissMoodGroup -> {
                state.copy(isShowMoodGroupItem = false)
            }
            PublishPostEvent.OnClickMoodGroup -> { /*點更換心情*/
                eventLogger.logEvent(PostLogEvent.PostEmotionClick())
                state.copy(
                    isShowMoodGroupItem = true
                )
            }
            is PublishPostEvent.OnSelectMood -> {
                // Works as a toggle: choosing mood B while A is selected sets B, vibrates and
                // logs; choosing A again while A is selected clears the mood. Both paths close the
                // mood group.
                if (event.mood != state.mood) {
                    eventLogger.logEvent(PostLogEvent.PostEmotionChoose(event.mood.eventName))
                    sendEffect(PublishPostEffect.MoodVibrate)
                    state.copy(
                        mood = event.mood,
                        isShowMoodGroupItem = false
                    )
                } else {
                    // 再次選擇同一心情時取消選擇
                    state.copy(mood = null, isShowMoodGroupItem = false)
                }
            }
            is PublishPostEvent.SetMoodGroupOffset -> {
                // Stores the offset reported by the UI as it is; no other branch reads or changes
                // it.
                state.copy(
                    moodGroupOffset = event.offset
                )
            }
            PublishPostEvent.DismissMoodTutorial -> {
                // Saves the flag so the check in InitState finds it set and skips the tutorial on
                // later visits.
                settingUseCase.setHasShowMoodTutorial()
                // Copies the live uiState value rather than the state passed in, because this
                // event comes from the delayed coroutine.
                uiState.value.copy(isShowMoodTutorialItem = false)
            }
        }
    }
}
