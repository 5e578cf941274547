/*
 * Drives the screen for one post and its comment thread. Events go into handleEvent, which returns
 * a new PostState, or null in branches that only emit effects such as toasts, scrolling or
 * navigation. Paging is spread across three fields and fetchPostComment: nextContentId is the
 * cursor, hasNext says whether more pages exist, and oldCommentList buffers fetched comments that
 * are not yet on screen; the load-more handler drains that buffer before it fetches again.
 * Comments that are not by the post author are handed to CommentManager, whose callbacks come back
 * as ShowSomeoneIsReplying and LoadNewComment events.
 */
package com.privovio.datingvoice.ui.view.post

import androidx.lifecycle.viewModelScope
import com.privovio.datingvoice.BaseViewModel
import com.privovio.datingvoice.R
import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.event.event.ArticleLogEvent
import com.privovio.datingvoice.model.Emoji
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.ReportType
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.model.service.request.RequestContentComment
import com.privovio.datingvoice.model.service.request.RequestReport
import com.privovio.datingvoice.model.usecase.emoji.EmojiUseCase
import com.privovio.datingvoice.model.usecase.post.PostUseCase
import com.privovio.datingvoice.model.usecase.post.UseCaseContent
import com.privovio.datingvoice.ui.view.home.model.DeletePostButtonDialog
import com.privovio.datingvoice.ui.view.post.model.AiComment
import com.privovio.datingvoice.ui.view.post.model.Comment
import com.privovio.datingvoice.ui.view.post.model.CommentManager
import com.privovio.datingvoice.ui.view.post.model.MyPost
import com.privovio.datingvoice.ui.view.post.model.PostEffect
import com.privovio.datingvoice.ui.view.post.model.PostEffect.ScrollToEnd
import com.privovio.datingvoice.ui.view.post.model.PostEffect.ShowToast
import com.privovio.datingvoice.ui.view.post.model.PostEvent
import com.privovio.datingvoice.ui.view.post.model.PostEvent.ClickShare
import com.privovio.datingvoice.ui.view.post.model.PostEvent.InitPostState
import com.privovio.datingvoice.ui.view.post.model.PostEvent.LoadPost
import com.privovio.datingvoice.ui.view.post.model.PostEvent.LoadPreviousComments
import com.privovio.datingvoice.ui.view.post.model.PostEvent.Loading
import com.privovio.datingvoice.ui.view.post.model.PostEvent.OnClickAiCommentMore
import com.privovio.datingvoice.ui.view.post.model.PostEvent.OnClickBack
import com.privovio.datingvoice.ui.view.post.model.PostEvent.OnClickCommentLike
import com.privovio.datingvoice.ui.view.post.model.PostEvent.OnClickDelete
import com.privovio.datingvoice.ui.view.post.model.PostEvent.OnClickLoadMoreComments
import com.privovio.datingvoice.ui.view.post.model.PostEvent.OnClickSendReply
import com.privovio.datingvoice.ui.view.post.model.PostEvent.OnCommentTag
import com.privovio.datingvoice.ui.view.post.model.PostEvent.OnReplyChange
import com.privovio.datingvoice.ui.view.post.model.PostEvent.ShowIsReplying
import com.privovio.datingvoice.ui.view.post.model.PostEvent.ShowSomeoneIsReplying
import com.privovio.datingvoice.ui.view.post.model.PostState
import com.privovio.datingvoice.ui.view.post.model.UserComment
import com.privovio.datingvoice.ui.view.publishPost.model.Mood
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * postId is required for every event: when it is null, every event, including the InitPostState
 * sent from init, only shows a failure toast and leaves the page. commentId, when given, is the
 * comment to highlight and scroll to after loading.
 */
class PostViewModel(
    private val postId: String?,
    private val commentId: String?,
    private val isFromPublish: Boolean,
    private val postUseCase: PostUseCase,
    private val emojiUseCase: EmojiUseCase,
    private val eventLogger: EventLogger,
) : BaseViewModel<PostState, PostEvent, PostEffect>() {
    /**
     * Paging cursor passed to getPostComment. It is overwritten both by each fetched page and by
     * the reply response in OnClickSendReply.
     */
    private var nextContentId: String? = null
    /**
     * Starts true so the first fetchPostComment call runs. It becomes false once a page comes back
     * with an empty nextContentId, and after that fetchPostComment returns at once.
     */
    private var hasNext: Boolean = true
    /**
     * Comments already fetched but not yet shown, oldest first. OnClickLoadMoreComments moves them
     * into state from the end, 10 at a time, before it asks the server for more.
     */
    private var oldCommentList: MutableList<Comment> = mutableListOf()

    /**
     * Both callbacks only post events, so any state change CommentManager causes still goes
     * through handleEvent. Each revealed comment arrives as a LoadNewComment holding a one-element
     * list.
     */
    private val commentManager = CommentManager(
        showSomeoneIsReplying = {
            sendEvent(event = PostEvent.ShowSomeoneIsReplying)
        },
        showCommentToViewModel = {
            sendEvent(event = PostEvent.LoadNewComment(comments = listOf(it)))
        }
    )

    /**
     * The logged source is "post" when the screen was opened right after publishing and "profile"
     * otherwise. InitPostState is then sent to load the post.
     */
    init {
        if (isFromPublish) {
            eventLogger.logEvent(ArticleLogEvent.ArticleEnter(from = "post"))
        } else {
            eventLogger.logEvent(ArticleLogEvent.ArticleEnter(from = "profile"))
        }
        sendEvent(event = InitPostState)
    }

    /**
     * Placeholder state until InitPostState fills in the post. isLoading is true and isShowAllComments
     * is true until then.
     */
    override fun initState(): PostState {
        val user = User(
            avatar = "",
            name = "",
            frontEndId = "",
            gender = Gender.Female
        )
        val myPost = MyPost(content = "", createAt = 0L, mood = null)
        val comments = emptyList<Comment>()
        // The constructor flag is copied into state so the UI can read it; LoadPreviousComments
        // also branches on the same flag.
        val showAiForFirstExample = isFromPublish
        return PostState(
            user = user,
            myPost = myPost,
            comments = comments,
            reply = "",
            isSomeoneReplying = false,
            isLoading = true,
            isShowAllComments = true,
            isFromPublish = showAiForFirstExample,
            dialog = null,
            isReplying = false,
            aiCommentMoreDialog = null
        )
    }

    override suspend fun handleEvent(event: PostEvent, state: PostState): PostState? {
        // A null postId cannot be recovered from, so the guard comes before the when and no branch
        // needs to handle null.
        if (postId == null) {
            sendEffect(effect = ShowToast(R.string.read_post_fail_try_again))
            sendEffect(effect = PostEffect.GoBackPreviousPage)
            return null
        }
        return when (event) {
            InitPostState -> {
                // When the post is not found, the screen leaves without a toast, unlike the
                // null-postId case.
                val targetPostContent = postUseCase.findPostFromPostSet(postId)
                if (targetPostContent != null) {
                    // The comment fetch runs in its own coroutine, so this branch returns the post
                    // header without waiting. The comments arrive later through
                    // LoadPreviousComments.
                    viewModelScope.launch {
                        fetchPostComment(
                            frontEndId = targetPostContent.userInfo.frontEndId,
                            contentId = postId, commentId = commentId
                        )
                    }
                    // isShowAllComments is computed from hasNext and oldCommentList as they stand
                    // when this copy is built. The launched fetch changes those fields later, and
                    // LoadPreviousComments computes the flag again.
                    state.copy(
                        user = User(
                            avatar = targetPostContent.userInfo.avatar,
                            name = targetPostContent.userInfo.name,
                            frontEndId = targetPostContent.userInfo.frontEndId,
                            gender = targetPostContent.userInfo.gender
                        ),
                        myPost = MyPost(
                            content = targetPostContent.content,
                            createAt = targetPostContent.createAt,
                            mood = targetPostContent.moodType?.let {
                                // A post without moodType gets a null mood. Otherwise every mood
                                // field is copied across.
                                Mood(
                                    name = it.moodName,
                                    emoji = it.emoji,
                                    id = it.id,
                                    reaction = it.reaction,
                                    preposition = it.preposition,
                                    eventName = it.eventName
                                )
                            }
                        ),
                        isShowAllComments = !(hasNext || oldCommentList.isNotEmpty()),
                        isLoading = false
                    )
                } else {
                    sendEffect(effect = PostEffect.GoBackPreviousPage)
                    null
                }
            }

            OnClickBack -> {
                sendEffect(effect = PostEffect.GoBackPreviousPage)
                null
            }

            is OnClickCommentLike -> {
                // The current isLike on the tapped comment decides the direction. A liked comment
                // has its Like emoji deleted, otherwise one is added. Both use the post author's
                // frontEndId from state.
                val giveEmojiResult = if (event.aiComment.isLike) {
                    eventLogger.logEvent(
                        ArticleLogEvent.ArticleReplyDislike()
                    )
                    emojiUseCase.deleteEmoji(
                        contentId = event.aiComment.id,
                        emojiTypeId = Emoji.Like.backendInt,
                        frontEndId = state.user.frontEndId
                    )
                } else {
                    eventLogger.logEvent(
                        ArticleLogEvent.ArticleReplyLike()
                    )
                    emojiUseCase.giveEmoji(
                        contentId = event.aiComment.id,
                        emojiTypeId = Emoji.Like.backendInt,
                        frontEndId = state.user.frontEndId
                    )
                }

                // On failure the toast is shown and null is returned, so the comment's like flag
                // is unchanged.
                if (giveEmojiResult.isFailure) {
                    sendEffect(
                        effect = ShowToast(R.string.edit_fail_try_again)
                    )
                } else {
                    val newComments = state.comments.map {
                        when {
                            // The comment is matched by equality with the one in the event. The
                            // toast text uses the old isLike value, so a comment that was liked
                            // shows the unlike message before isLike flips.
                            it is AiComment && it == event.aiComment -> {
                                sendEffect(
                                    effect = ShowToast(
                                        if (it.isLike) {
                                            R.string.unlike_comment
                                        } else {
                                            R.string.like_comment
                                        }
                                    )
                                )
                                it.copy(isLike = !it.isLike)
                            }

                            else -> {
                                it
                            }
                        }
                    }
                    return state.copy(
                        comments = newComments
                    )
                }
                null
            }

            OnClickLoadMoreComments -> {
                eventLogger.logEvent(
                    ArticleLogEvent.ArticleReplyAll()
                )
                // With nothing buffered, another page is fetched here and awaited inside this
                // handler. The comments reach state through the LoadPreviousComments event that
                // fetchPostComment sends, so this branch returns null.
                if (oldCommentList.isEmpty()) {
                    fetchPostComment(
                        frontEndId = state.user.frontEndId,
                        contentId = postId,
                        commentId = null
                    )
                    null
                } else {
                    // Takes the newest 10 buffered comments. Example: with 15 buffered, the last
                    // 10 are shown and the first 5 stay buffered. minus removes by equality, so
                    // any buffered entry equal to one of the taken ones is dropped as well.
                    val (newLoadedList, remainingList) = Pair(
                        oldCommentList.takeLast(10),
                        oldCommentList.minus(
                            oldCommentList.takeLast(10).toSet()
                        )
                    )
                    oldCommentList = remainingList.toMutableList()

                    // Older comments go in front of those already shown. "All shown" needs both
                    // that the server has no more pages and that the buffer is now empty.
                    state.copy(
                        comments = newLoadedList.plus(
                            state.comments
                        ),
                        isShowAllComments = !hasNext && oldCommentList.isEmpty(),
                        isLoading = false
                    )
                }
            }

            OnClickSendReply -> {
                // While CommentManager is revealing replies, sending is ignored silently, without
                // a toast or a log entry.
                if (state.isSomeoneReplying) {
                    return null
                }
                eventLogger.logEvent(
                    ArticleLogEvent.ArticleReplySend()
                )
                if (state.reply.isNotBlank()) {
                    // Sets isLoading and isReplying until the request finishes. Both are
                    // cleared in each branch below.
                    sendEvent(event = ShowIsReplying)
                    val comment = RequestContentComment(
                        content = state.reply,
                        contentId = postId,
                        frontEndId = state.user.frontEndId
                    )

                    // The request is awaited here, while isLoading and isReplying are already set
                    // in state by ShowIsReplying.
                    val response = postUseCase.replyNewCommentInPost(requestContentComment = comment)
                    if (response.isSuccess) {
                        val post = response.getOrThrow()
                        // The cursor is replaced with the one from the reply response, so the next
                        // paging call continues from it.
                        nextContentId = post.nextContentId
                        // Built from the state captured when this event began, not from uiState,
                        // so comments added in the meantime are not part of this list.
                        val newComments = state.comments.toMutableList()
                        run {
                            val diffList = mutableListOf<Comment>()
                            // The author's own comments are appended at once. Every other comment
                            // goes through CommentManager instead, so it appears later through
                            // LoadNewComment.
                            post.contents.forEach {
                                val transferComment = transferContentToComment(
                                    content = it,
                                    frontEndId = state.user.frontEndId,
                                    isHighlight = false
                                )
                                if (transferComment is UserComment) {
                                    newComments.add(element = transferComment)
                                } else {
                                    diffList.add(element = transferComment)
                                }
                            }
                            // The non-author comments are reversed before they are handed over, so
                            // CommentManager receives them in the opposite order from the
                            // response.
                            startLoadingContent(comments = diffList.reversed())
                        }

                        sendEffect(effect = ScrollToEnd)
                        // Reads uiState.value instead of state, so fields that changed while the
                        // request was in flight are kept. Only comments, reply and the two flags
                        // are replaced, and the reply box is cleared only on success.
                        return uiState.value.copy(
                            comments = newComments,
                            reply = "",
                            isLoading = false,
                            isReplying = false
                        )
                    } else {
                        // Waits one second before the failure toast. Both flags set by
                        // ShowIsReplying are cleared together.
                        delay(1000)
                        sendEffect(effect = ShowToast(R.string.reply_fail_try_again))
                        return uiState.value.copy(
                            isLoading = false,
                            isReplying = false
                        )
                    }
                } else {
                    sendEffect(
                        effect = ShowToast(R.string.reply_can_not_empty)
                    )
                    // isReplying is untouched here because ShowIsReplying was not sent for a
                    // blank reply.
                    return uiState.value.copy(
                        isLoading = false
                    )
                }
            }

            is OnReplyChange -> {
                state.copy(
                    reply = event.newReply
                )
            }

            is LoadPost -> {
                state.copy(
                    myPost = event.myPost
                )
            }

            ShowSomeoneIsReplying -> {
                state.copy(isSomeoneReplying = true)
            }

            is OnCommentTag -> {
                eventLogger.logEvent(
                    ArticleLogEvent.ArticleReplyTag()
                )
                sendEffect(effect = PostEffect.FocusKeyboard)
                // A space and the tag are appended to any existing text, with a trailing space.
                // Example: reply "hi" and comment name "Amy" give "hi @Amy ".
                state.copy(
                    reply = state.reply + " @${event.comment.name}" + " "
                )
            }

            Loading -> {
                state.copy(isLoading = true)
            }

            ShowIsReplying -> {
                state.copy(isLoading = true, isReplying = true)
            }

            PostEvent.ConfirmDeletePost -> {
                val result =
                    postUseCase.deletePost(frontEndId = state.user.frontEndId, contentId = postId)
                // On success the screen leaves, so no state is returned. On failure the confirm
                // dialog is closed and the screen stays.
                return if (result.isSuccess) {
                    sendEffect(PostEffect.ShowToast(R.string.delete_success))
                    sendEffect(PostEffect.GoBackPreviousPage)
                    null
                } else {
                    sendEffect(PostEffect.ShowToast(R.string.delete_fail))
                    state.copy(
                        dialog = null
                    )
                }
            }

            OnClickDelete -> {
                // The dialog's buttons only post events: the left one closes the dialog, and the
                // right one runs the delete through ConfirmDeletePost.
                state.copy(
                    dialog = object : DeletePostButtonDialog() {
                        override fun buttonLeftClick() {
                            sendEvent(PostEvent.DismissDialog)
                        }

                        override fun buttonRightClick() {
                            sendEvent(PostEvent.ConfirmDeletePost)
                        }
                    }
                )
            }

            PostEvent.DismissDialog -> {
                state.copy(
                    dialog = null
                )
            }

            ClickShare -> {
                sendEffect(effect = PostEffect.ShowShareScreen)
                null
            }

            is OnClickAiCommentMore -> {
                eventLogger.logEvent(
                    ArticleLogEvent.ArticleReplyReport()
                )
                // Stores the tapped AI comment so the UI can show its more menu. The two report
                // events below clear it again, whether the report fails or succeeds.
                state.copy(
                    aiCommentMoreDialog = event.aiComment
                )
            }

            PostEvent.DismissAiCommentMoreDialog -> {
                state.copy(
                    aiCommentMoreDialog = null
                )
            }

            is PostEvent.OnClickDislike -> {
                eventLogger.logEvent(
                    ArticleLogEvent.ArticleReplyReportSend("dislike")
                )
                // Loading is posted as an event, so isLoading is set through handleEvent, while
                // this branch waits for the report.
                sendEvent(PostEvent.Loading)
                // On a failed report a toast is shown and the comment is left unreported.
                val reportResult = postUseCase.reportComment(
                    frontEndId = state.user.frontEndId,
                    requestReport = RequestReport(
                        contentId = event.aiComment.id,
                        reportReason = ReportType.Dislike.backendIndex,
                        reportedUserFrontEndId = event.aiComment.userFrontEndId
                    )
                )
                if (reportResult.isFailure) {
                    sendEffect(ShowToast(R.string.system_unavailable_try_later))
                    return state.copy(isLoading = false, aiCommentMoreDialog = null)
                }
                sendEffect(PostEffect.ShowReportDone(aiName = event.aiComment.name))
                // The reported comment is found by equality, its highlight is removed and it is
                // marked reported. All other comments are left as they are.
                val newComments = state.comments.map {
                    when {
                        it is AiComment && it == event.aiComment -> {
                            it.copy(
                                isHighlight = false,
                                isReported = true
                            )
                        }

                        else -> {
                            it
                        }
                    }
                }
                return state.copy(
                    comments = newComments,
                    isLoading = false,
                    aiCommentMoreDialog = null
                )
            }

            is PostEvent.OnClickHatredOrDisturb -> {
                // Same flow as OnClickDislike. Only the logged label and the report reason differ.
                eventLogger.logEvent(
                    ArticleLogEvent.ArticleReplyReportSend("hate")
                )
                sendEvent(PostEvent.Loading)
                val reportResult = postUseCase.reportComment(
                    frontEndId = state.user.frontEndId,
                    requestReport = RequestReport(
                        contentId = event.aiComment.id,
                        reportReason = ReportType.HatredOrDisturb.backendIndex,
                        reportedUserFrontEndId = event.aiComment.userFrontEndId
                    )
                )
                // A failed report closes the menu and clears loading, and the comment stays
                // unreported.
                if (reportResult.isFailure) {
                    sendEffect(ShowToast(R.string.system_unavailable_try_later))
                    return state.copy(isLoading = false, aiCommentMoreDialog = null)
                }
                sendEffect(PostEffect.ShowReportDone(aiName = event.aiComment.name))
                // Marks the matching comment reported and unhighlighted, just as the dislike
                // report does.
                val newComments = state.comments.map {
                    when {
                        it is AiComment && it == event.aiComment -> {
                            it.copy(
                                isHighlight = false,
                                isReported = true
                            )
                        }

                        else -> {
                            it
                        }
                    }
                }
                return state.copy(
                    comments = newComments,
                    isLoading = false,
                    aiCommentMoreDialog = null
                )
            }

            is PostEvent.LoadNewComment -> {
                sendEffect(PostEffect.ScrollToEnd)
                // Appends to uiState.value.comments instead of state.comments, so the newest list
                // is used. Arriving comments also clear the someone-is-replying indicator that
                // CommentManager turned on.
                state.copy(
                    comments = uiState.value.comments + event.comments,
                    isSomeoneReplying = false,
                    isShowAllComments = !(hasNext || oldCommentList.isNotEmpty())
                )
            }

            is PostEvent.LoadPreviousComments -> {
                // After publishing, the loaded comments are not put into state here. They go to
                // CommentManager and appear one at a time through LoadNewComment. In the other
                // case they are prepended at once.
                if (isFromPublish) {
                    startLoadingContent(comments = event.comments)
                    state.copy(
                        isLoading = false
                    )
                } else {
                    // The scroll waits 500 ms so the prepended comments are in the list before
                    // ScrollToComment is sent. It only happens when a target commentId was given.
                    viewModelScope.launch {
                        delay(500)
                        commentId?.let {
                            sendEffect(PostEffect.ScrollToComment(it))
                        }
                    }
                    state.copy(
                        comments = event.comments + state.comments,
                        isShowAllComments = !hasNext && oldCommentList.isEmpty(),
                        isLoading = false
                    )
                }
            }

            is PostEvent.ClickAiAvatar -> {
                eventLogger.logEvent(
                    ArticleLogEvent.ArticleAvatarClick(event.aiComment.name)
                )
                null
            }
            PostEvent.ClickMood -> {
                sendEffect(PostEffect.ShowMoodReaction)
                eventLogger.logEvent(
                    ArticleLogEvent.ArticleEmotionClick()
                )
                null
            }
        }
    }

    /**
     * Fetches pages backwards from nextContentId and then posts a LoadPreviousComments event. When
     * a target commentId is given, paging continues until that comment is seen or the pages run
     * out, and every fetched comment is delivered without buffering.
     */
    private suspend fun fetchPostComment(frontEndId: String?, contentId: String?, commentId: String?) {
        val newComments: MutableList<Comment> = mutableListOf()
        var foundId = false
        // With no target there is nothing to search for, so the search condition of the loop is
        // already met.
        if (commentId == null) {
            foundId = true
        }
        if (!hasNext) {
            return
        }
        // Loading is posted only after the hasNext check, so a call with nothing left to fetch
        // does not set isLoading.
        sendEvent(event = Loading)
        // Keep paging until enough comments are buffered and the target comment has been found
        while (
            (hasNext && oldCommentList.size < 10) || (hasNext && !foundId)
        ) {
            val response = postUseCase.getPostComment(
                frontEndId = frontEndId,
                nextContentId = nextContentId,
                contentId = contentId
            )
            // A failed request ends paging. Whatever was gathered is still delivered, and hasNext
            // and the cursor stay as they were, so a later call retries from the same cursor.
            val post = response.getOrNull()
            if (post != null) {
                if (post.nextContentId.isEmpty()) {
                    hasNext = false
                }
                nextContentId = post.nextContentId
                // The target is detected while mapping each page, and only that comment gets
                // isHighlight set.
                val newCommentList = post.contents.map {
                    if (it.contentId == commentId) {
                        foundId = true
                    }
                    transferContentToComment(
                        content = it,
                        frontEndId = frontEndId,
                        isHighlight = it.contentId == commentId,
                    )
                }
                // Each page is reversed and inserted at the front. Example: page one [A, B] then
                // page two [C, D] gives [B, A], then [D, C, B, A].
                newComments.addAll(0, newCommentList.reversed())
            } else {
                break
            }
        }
        // Without a target, only the last 10 are shown and the rest replaces the buffer. Example:
        // 25 fetched gives 10 shown and 15 buffered.
        val newLoadedList = if (commentId == null) {
            val loadedList = newComments.takeLast(10)
            oldCommentList = newComments.minus(loadedList.toSet()).toMutableList()
            loadedList
        } else {
            // With a target, everything fetched is delivered, so the highlighted comment is in the
            // list and ScrollToComment can reach it. The buffer is left as it was.
            newComments
        }
        sendEvent(
            event = LoadPreviousComments(
                comments = newLoadedList
            )
        )
    }

    fun transferContentToComment(
        content: UseCaseContent,
        frontEndId: String?,
        isHighlight: Boolean
    ): Comment {
        // Authorship decides the type. A comment whose author matches frontEndId, the post
        // author's id in every call here, becomes a UserComment without like, highlight or report
        // flags. Any other comment becomes an AiComment.
        return if (content.userInfo.frontEndId == frontEndId) {
            UserComment(
                id = content.contentId,
                avatar = content.userInfo.avatar,
                name = content.userInfo.name,
                content = content.content,
                createAt = content.createAt,
                userFrontEndId = content.userInfo.frontEndId
            )
        } else {
            // isLike comes from hasEmoji, and isReported comes from the content. isHighlight comes
            // from the caller.
            AiComment(
                id = content.contentId,
                avatar = content.userInfo.avatar,
                name = content.userInfo.name,
                content = content.content,
                createAt = content.createAt,
                userFrontEndId = content.userInfo.frontEndId,
                isLike = content.hasEmoji,
                isHighlight = isHighlight,
                isReported = content.isReported
            )
        }
    }

    /**
     * Hands the comments to CommentManager in a new coroutine, so the caller does not wait for
     * them to be shown. Their display comes back through the manager's callbacks.
     */
    fun startLoadingContent(comments: List<Comment>) {
        viewModelScope.launch {
            commentManager.addAiComments(comments)
        }
    }

}
