/*
 * Drives the home screen by turning each HomeEvent into an optional new HomeState and one-shot
 * HomeEffect outputs such as navigation, toasts and dialogs. handleEvent is the single dispatcher.
 * Network work goes through the user, post, emoji and tool use cases, and analytics go through
 * eventLogger. Post paging and liked-comment paging each keep their own cursor and has-more flag
 * in mutable fields that persist across events, so LoadMore and LoadMoreLikeComment do nothing
 * until a paged fetch has stored a cursor. Avatar upload decodes and rotates the picked image on
 * the IO dispatcher, saves it to a private file, uploads it, and then updates the profile with the
 * returned URL.
 */
package com.privovio.datingvoice.ui.view.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.privovio.datingvoice.BaseViewModel
import com.privovio.datingvoice.R
import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.event.event.ArticleLogEvent
import com.privovio.datingvoice.event.event.HomeLogEvent
import com.privovio.datingvoice.event.event.NotificationLogEvent
import com.privovio.datingvoice.event.event.PostLogEvent
import com.privovio.datingvoice.event.event.SetLogEvent
import com.privovio.datingvoice.ext.pathNav
import com.privovio.datingvoice.ext.saveImagePrivateExternal
import com.privovio.datingvoice.model.Emoji
import com.privovio.datingvoice.model.FrontEndId
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.ReportType
import com.privovio.datingvoice.model.SortOrder
import com.privovio.datingvoice.model.TAIGUN_UPLOAD_NAME
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.model.service.request.RequestReport
import com.privovio.datingvoice.model.usecase.emoji.EmojiUseCase
import com.privovio.datingvoice.model.usecase.post.PostUseCase
import com.privovio.datingvoice.model.usecase.post.UseCaseContent
import com.privovio.datingvoice.model.usecase.tool.ToolUseCase
import com.privovio.datingvoice.model.usecase.user.UseCaseUser
import com.privovio.datingvoice.model.usecase.user.UserUseCase
import com.privovio.datingvoice.notification.NotificationPayload
import com.privovio.datingvoice.ui.view.home.model.DeletePostButtonDialog
import com.privovio.datingvoice.ui.view.home.model.HomeEffect
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomePost
import com.privovio.datingvoice.ui.view.home.model.HomeState
import com.privovio.datingvoice.ui.view.nav.model.NavPath
import com.privovio.datingvoice.ui.view.post.model.LikeComment
import com.privovio.datingvoice.ui.view.publishPost.model.Mood
import com.privovio.datingvoice.util.UploadImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.error.NoBeanDefFoundException
import java.io.InputStream

/**
 * Holds the paging cursors and the accumulated liked-comment list as plain fields. Only
 * handleEvent and the private fetch helpers read or write them.
 */
class HomeViewModel(
    private val userUseCase: UserUseCase,
    private val toolUseCase: ToolUseCase,
    private val postUseCase: PostUseCase,
    private val emojiUseCase: EmojiUseCase,
    private val eventLogger: EventLogger,
    private val koin: Koin
) : BaseViewModel<HomeState, HomeEvent, HomeEffect>() {
    /**
     * 下一頁的 id
     */
    private var nextContentId: String? = null
    /**
     * Post paging stops once this is false. The paged fetch sets it to false when the server
     * returns an empty next id or when a request fails. No code in this class sets it back to
     * true.
     */
    private var hasNext = true

    /**
     * Cursor for liked-comment paging. It is null before the first fetch and after every refresh,
     * and fetchLikeComment overwrites it with each page's next id.
     */
    private var likeCommentNextContentId: String? = null
    /**
     * Cleared when a liked-comment page comes back with an empty next id or the request fails. A
     * refresh in fetchLikeComment sets it back to true.
     */
    private var likeCommentHasNext: Boolean = true

    /**
     * Liked comments gathered since the last refresh. Each fetchLikeComment call appends its new
     * page to this list and returns the whole list, so load-more shows old and new comments
     * together.
     */
    private var oldAiCommentList: List<LikeComment> = emptyList()

    /**
     * Waits 1500 ms after creation before checking the push token, which keeps that request off
     * the screen's first moments.
     */
    init {
        viewModelScope.launch {
            delay(1500)
            sendEvent(HomeEvent.CheckRefreshFCMToken)
        }
    }

    /**
     * Builds the starting state from a UseCaseUser held by Koin. When no such bean is registered,
     * the lookup throws NoBeanDefFoundException and the user gets empty strings and Gender.Female.
     * An empty frontEndId later makes RefreshPost load the user from userUseCase.
     */
    override fun initState(): HomeState {
        val user: User = try {
            koin.get<UseCaseUser>()
        } catch (e: NoBeanDefFoundException) {
            null
        }.let { useCaseUser ->
            User(
                avatar = useCaseUser?.avatar ?: "",
                name = useCaseUser?.name ?: "",
                frontEndId = useCaseUser?.frontEndId ?: "",
                gender = useCaseUser?.gender ?: Gender.Female
            )
        }

        // isLoading starts as true, so the screen shows loading until the first event returns a
        // state with it cleared.
        return HomeState(
            isLoading = true,
            user = user,
            posts = emptyList(),
            dialog = null,
            likeComments = emptyList(),
            likeCommentMoreDialog = null
        )
    }

    /**
     * Dispatches one event against the current state. Branches that only log or emit effects
     * return null, and the others return a copy of state. Some branches call
     * sendEvent(ShowLoading) before slow work so the loading flag is raised while they suspend.
     */
    override suspend fun handleEvent(event: HomeEvent, state: HomeState): HomeState? {
        return when (event) {
            HomeEvent.CheckRefreshFCMToken -> {
                // While hasSetFcmToken is false, the current profile is sent back unchanged
                // through updateUser. This gives the server a chance to store the device token.
                // The result is ignored, and no state is returned.
                val hasSet = userUseCase.hasSetFcmToken

                if (!hasSet) {
                    Log.d("aaaaaa", "refresh FCM")
                    userUseCase.updateUser(
                        frontEndId = FrontEndId(state.user.frontEndId),
                        avatar = state.user.avatar,
                        gender = state.user.gender,
                        name = state.user.name
                    )
                }

                null
            }

            is HomeEvent.DealMessagePayload -> {
                // Only a NotificationPayload produces a destination; any other payload type leaves
                // navPath null, so nothing is sent after the delay.
                var navPath: NavPath? = null
                val payload = event.payload

                if (payload is NotificationPayload) {
                    payload.targetType?.let {
                        // The analytics click event is logged only when the payload has a
                        // targetType. Navigation still happens without one.
                        eventLogger.logEvent(
                            NotificationLogEvent.BroadcastClick(
                                it.toString()
                            )
                        )
                    }
                    navPath = payload.pathNav
                }

                // Waits 600 ms before emitting any navigation effect.
                delay(600)
                navPath?.let{

                    // A Main destination is turned into a web view effect: webViewUrl is tried
                    // first, and webViewAppUrl is tried when webViewUrl is null. When both are
                    // null, no effect is sent. Every other destination is passed on as JumpPath.
                    if (navPath is NavPath.Main){
                        navPath.webViewUrl?.let {
                            sendEffect(HomeEffect.WebView(it))
                        }?:navPath.webViewAppUrl?.let {
                            sendEffect(HomeEffect.WebViewInApp(it))
                        }
                    }else{
                        sendEffect(HomeEffect.JumpPath(it))
                    }
                }
                null
            }

            is HomeEvent.OnUploadPhotoAsAvatar -> {
                // Raises the loading flag through a separate event, because this branch suspends
                // for the decode, the upload and the profile update before it returns.
                sendEvent(HomeEvent.ShowLoading)

                val user = kotlin.run {
                    val currentUser = state.user
                    // Returns null if decoding, saving or uploading fails. In that case updateUser
                    // is skipped and user stays null.
                    val uploadPhotoUrl = uploadImageFile(
                        context = event.context,
                        uri = event.uri
                    )
                    if (uploadPhotoUrl != null) {
                        userUseCase.updateUser(
                            frontEndId = FrontEndId(currentUser.frontEndId),
                            avatar = uploadPhotoUrl,
                            gender = currentUser.gender,
                            name = currentUser.name
                        ).getOrNull()
                    } else {
                        null
                    }
                }

                // A null user covers both a failed image upload and a failed profile update, so
                // one failure toast is used for both.
                if (user == null) {
                    sendEffect(HomeEffect.ShowToast(R.string.upload_photo_fail))
                    return state.copy(isLoading = false)
                } else {
                    // Registers the updated user in Koin with allowOverride, replacing any
                    // existing definition of that type, so later Koin lookups of that type get the
                    // new profile.
                    koin.declare(
                        instance = user,
                        allowOverride = true
                    )
                    eventLogger.logEvent(HomeLogEvent.ProfileAvatarChange())
                    sendEffect(HomeEffect.ShowToast(R.string.upload_photo_success))
                    // Copies only avatar, name, frontEndId and gender from the returned user into
                    // the screen's User model.
                    return state.copy(
                        isLoading = false,
                        user = User(
                            avatar = user.avatar,
                            name = user.name,
                            frontEndId = user.frontEndId,
                            gender = user.gender
                        )
                    )
                }
            }

            is HomeEvent.ShowLoading -> {
                state.copy(
                    isLoading = true
                )
            }

            is HomeEvent.DismissDialog -> {
                state.copy(
                    isLoading = false,
                    dialog = null
                )
            }
            //載入更多後渲染
            HomeEvent.LoadMore -> {
                // Does nothing when paging has ended or no cursor is stored yet. The fetched page
                // replaces state.posts instead of being appended to it. The copy starts from
                // uiState.value rather than from the state parameter.
                when {
                    !hasNext -> null

                    nextContentId == null -> null

                    else -> {
                        val frontEndId = state.user.frontEndId
                        val contents = fetchHomePost(frontEndId = frontEndId, isLoadMore = true)
                        uiState.value.copy(
                            isLoading = false,
                            posts = contents
                        )
                    }
                }
            }
            // 載入更多 Like留言後渲染
            HomeEvent.LoadMoreLikeComment -> {
                // Same guards as LoadMore, using the liked-comment cursor. fetchLikeComment
                // returns the accumulated list, so the result already includes the earlier
                // comments.
                when {
                    !likeCommentHasNext -> null

                    likeCommentNextContentId == null -> null

                    else -> {
                        val frontEndId = state.user.frontEndId
                        val contents = fetchLikeComment(frontEndId = frontEndId, isRefresh = false)
                        uiState.value.copy(
                            isLoading = false,
                            likeComments = contents
                        )
                    }
                }
            }

            is HomeEvent.OnClickEditAvatar -> {
                eventLogger.logEvent(HomeLogEvent.ProfileAvatarEdit())
                sendEffect(HomeEffect.CheckPermissionAndChoosePhoto)
                null
            }

            //前往發表貼文
            HomeEvent.OnClickPublishPost -> {
                // If the count request fails, the fallback Pair(0, 0) makes count < maxCount
                // false, so the user sees the limit toast. For example, a count of 3 with a max of
                // 5 opens the publish page, and 5 of 5 shows the limit toast.
                val (count, maxCount) = postUseCase.getUserPostCount(state.user.frontEndId)
                    .getOrNull() ?: Pair(0, 0)
                when {
                    count < maxCount -> {
                        eventLogger.logEvent(PostLogEvent.PostAdd())
                        sendEffect(HomeEffect.GoOnPublishPostPage)
                        null
                    }

                    else -> {
                        eventLogger.logEvent(PostLogEvent.PostArticleLimit())
                        sendEffect(HomeEffect.ShowToast(R.string.post_is_up_to_limit))
                        null
                    }
                }
            }

            HomeEvent.OnClickSetting -> {
                eventLogger.logEvent(SetLogEvent.SetEnter())
                sendEffect(HomeEffect.GoOnSettingPage)
                null
            }

            is HomeEvent.OnClickPost -> {
                // The second argument is null because a post tap has no comment to focus.
                // OnClickLikeComment passes the comment id here.
                sendEffect(HomeEffect.GoOnPostPage(event.homePost.contentId, null))
                null
            }

            is HomeEvent.OnClickDelete -> {
                // The dialog is built inline, and its buttons send events back into this
                // dispatcher: the left button dismisses the dialog, and the right button sends
                // ConfirmDeletePost carrying the post's contentId.
                state.copy(
                    isLoading = false,
                    dialog = object : DeletePostButtonDialog() {
                        override fun buttonLeftClick() {
                            sendEvent(HomeEvent.DismissDialog)
                        }

                        override fun buttonRightClick() {
                            sendEvent(HomeEvent.ConfirmDeletePost(event.homePost.contentId))
                        }
                    }
                )
            }

            is HomeEvent.ConfirmDeletePost -> {
                // On success the post is removed from the local list by contentId without a
                // refetch. Both outcomes close the dialog and clear loading.
                postUseCase.deletePost(frontEndId = state.user.frontEndId, contentId = event.postId)
                    .run {
                        when {
                            isSuccess -> {
                                sendEffect(HomeEffect.ShowToast(R.string.delete_success))
                                val posts = state.posts.filter {
                                    it.contentId != event.postId
                                }
                                state.copy(
                                    isLoading = false,
                                    posts = posts,
                                    dialog = null
                                )
                            }

                            else -> {
                                sendEffect(HomeEffect.ShowToast(R.string.delete_fail))
                                state.copy(isLoading = false, dialog = null)
                            }
                        }
                    }
            }
            //更新貼文
            HomeEvent.RefreshPost -> {
                // An empty frontEndId, as initState leaves it when Koin has no user, triggers a
                // lookup through userUseCase. If that lookup gives no user, the branch sends the
                // onboarding effect and returns null without fetching anything.
                val user = when {
                    state.user.frontEndId.isEmpty() -> {
                        val useCaseUser = userUseCase.getUserInViewModel().getOrNull()
                        when {
                            useCaseUser == null -> {
                                sendEffect(HomeEffect.GoOnBoardingPage)
                                return null
                            }

                            else -> {
                                User(
                                    avatar = useCaseUser.avatar,
                                    name = useCaseUser.name,
                                    frontEndId = useCaseUser.frontEndId,
                                    gender = useCaseUser.gender
                                )
                            }
                        }
                    }

                    else -> {
                        state.user
                    }
                }

                // The flag passed here is nextContentId == null. With no cursor stored, such as on
                // the first refresh, the paged loop runs. Once a cursor exists, the unpaged
                // getPosts() call is used instead, and it does not touch the cursor. Liked
                // comments are always refetched from the start.
                fetchHomePost(frontEndId = user.frontEndId, isLoadMore = nextContentId == null)
                    .let { posts ->
                        val likeComments = fetchLikeComment(
                            frontEndId = user.frontEndId,
                            isRefresh = true
                        )
                        state.copy(
                            isLoading = false,
                            user = user,
                            posts = posts,
                            likeComments = likeComments
                        )
                    }
            }

            is HomeEvent.OnClickCommentMore -> {
                eventLogger.logEvent(ArticleLogEvent.ArticleReplyReport())
                // Keeps the tapped comment in state so the dialog's actions know which comment to
                // report.
                state.copy(
                    likeCommentMoreDialog = event.likeComment
                )
            }

            HomeEvent.DismissAiCommentMoreDialog -> {
                state.copy(
                    likeCommentMoreDialog = null
                )
            }

            is HomeEvent.OnClickDislike -> {
                eventLogger.logEvent(ArticleLogEvent.ArticleReplyReportSend("dislike"))
                sendEvent(HomeEvent.ShowLoading)

                // The done effect and the reported flag follow only when the report succeeds.
                val reportResult = postUseCase.reportComment(
                    frontEndId = state.user.frontEndId,
                    requestReport = RequestReport(
                        contentId = event.likeComment.id,
                        reportReason = ReportType.Dislike.backendIndex,
                        reportedUserFrontEndId = event.likeComment.userFrontEndId
                    )
                )
                // On failure, the comment list stays untouched and only the dialog and loading
                // flag are cleared.
                if (reportResult.isFailure) {
                    sendEffect(HomeEffect.ShowToast(R.string.system_unavailable_try_later))
                    return state.copy(isLoading = false, likeCommentMoreDialog = null)
                }
                sendEffect(HomeEffect.ShowReportDone(aiName = event.likeComment.name))

                // Matches the comment by equality with the one carried in the event, so only the
                // copy that is identical to it is marked as reported.
                val newLikeComments = state.likeComments.map {
                    when (it) {
                        event.likeComment -> it.copy(isReported = true)
                        else -> it
                    }
                }

                state.copy(
                    isLoading = false,
                    likeCommentMoreDialog = null,
                    likeComments = newLikeComments,
                )
            }

            is HomeEvent.OnClickHatredOrDisturb -> {
                eventLogger.logEvent(ArticleLogEvent.ArticleReplyReportSend("hate"))
                sendEvent(HomeEvent.ShowLoading)

                // Follows the dislike flow but sends ReportType.HatredOrDisturb.backendIndex as
                // the reason. On failure, the list stays unchanged; on success, the matching
                // comment is marked as reported.
                val reportResult = postUseCase.reportComment(
                    frontEndId = state.user.frontEndId,
                    requestReport = RequestReport(
                        contentId = event.likeComment.id,
                        reportReason = ReportType.HatredOrDisturb.backendIndex,
                        reportedUserFrontEndId = event.likeComment.userFrontEndId
                    )
                )
                if (reportResult.isFailure) {
                    sendEffect(HomeEffect.ShowToast(R.string.system_unavailable_try_later))
                    return state.copy(isLoading = false, likeCommentMoreDialog = null)
                }
                sendEffect(HomeEffect.ShowReportDone(aiName = event.likeComment.name))

                val newLikeComments = state.likeComments.map {
                    when (it) {
                        event.likeComment -> it.copy(isReported = true)
                        else -> it
                    }
                }

                state.copy(isLoading = false, likeComments = newLikeComments, likeCommentMoreDialog = null)
            }

            is HomeEvent.OnClickLikeComment -> {

                sendEffect(HomeEffect.GoOnPostPage(event.likeComment.postId, event.likeComment.id))
                null
            }

            is HomeEvent.OnClickDislikeComment -> {
                // Removing the Like emoji from the comment is what takes it out of the liked list.
                // On failure the branch returns null, and on success it drops the equal comment
                // from state.likeComments.
                emojiUseCase.deleteEmoji(
                    frontEndId = state.user.frontEndId,
                    contentId = event.likeComment.id,
                    emojiTypeId = Emoji.Like.backendInt
                ).run {
                    when {
                        isFailure -> {
                            sendEffect(HomeEffect.ShowToast(R.string.edit_fail_try_again))
                            null
                        }

                        else -> {
                            sendEffect(HomeEffect.ShowToast(R.string.unlike_comment))
                            val newLikeComments = state.likeComments.filter {
                                it != event.likeComment
                            }
                            state.copy(likeComments = newLikeComments)
                        }
                    }
                }
            }

            is HomeEvent.ClickAiAvatar -> {
                // Only logs analytics and leaves the state unchanged.
                eventLogger.logEvent(ArticleLogEvent.ArticleAvatarClick(to = event.likeComment.name))
                null
            }

        }
    }

    /**
     * 抓貼文，有下一頁會抓下一頁
     * @param frontEndId 使用者ID
     * @param isLoadMore 是否讀取更多或是從頭開始
     */
    private suspend fun fetchHomePost(frontEndId: String, isLoadMore: Boolean): List<HomePost> {


        // The fresh path calls getPosts() with no user or cursor, maps every returned item, and
        // sorts by createAt with the newest first. It does not read or update hasNext or
        // nextContentId.
        if (!isLoadMore) {
            sendEvent(HomeEvent.ShowLoading)
            delay(500)
            return postUseCase.getPosts().map {
                it.toHomePost()
            }.sortedByDescending { it.createAt }
        }

        // A set drops exact duplicate posts gathered across pages within this call.
        val homePosts: MutableSet<HomePost> = mutableSetOf()
        if (hasNext) {
            sendEvent(HomeEvent.ShowLoading)
        }

        // Keeps requesting pages until paging ends or at least 10 posts are collected. For
        // example, pages of 4 posts end the loop after the third page with 12 posts, and a first
        // page with an empty next id ends it after one page.
        while (hasNext && (homePosts.size < 10)) {
            postUseCase.getPosts(
                frontEndId = frontEndId,
                nextContentId = nextContentId
            ).let { result ->
                val post = result.getOrNull()
                val contentsInfo =
                    post?.contents
                        ?.filter {
                            // Only items with contentType 0 become HomePost. Liked comments use
                            // type 1 in fetchLikeComment.
                            it.contentType == 0
                        }
                        ?.map {
                            it.toHomePost()
                        }?.apply {
                            // The cursor is stored even when it is empty. After that, hasNext is
                            // false, so both the loop and LoadMore stop.
                            if (post.nextContentId.isEmpty()) {
                                hasNext = false
                            }
                            nextContentId = post.nextContentId
                        }

                contentsInfo?.let { homePosts.addAll(it) }

                // A failed request ends paging, which also keeps the loop from retrying the same
                // cursor forever.
                if (result.isFailure) {
                    hasNext = false
                }
            }
        }

        // After sorting with the newest first, distinctBy keeps the first entry for each
        // contentId, which is the one with the largest createAt among duplicates.
        return homePosts.toList().sortedByDescending { it.createAt }
            .distinctBy { it.contentId }
    }

    /**
     * 抓 Like 留言
     */
    private suspend fun fetchLikeComment(
        frontEndId: String,
        isRefresh: Boolean
    ): List<LikeComment> {

        // A refresh resets the cursor, the has-more flag and the accumulated list, so the result
        // starts again from the newest page.
        if (isRefresh) {
            likeCommentHasNext = true
            likeCommentNextContentId = null
            oldAiCommentList = emptyList()
        }

        val likeComments: MutableSet<LikeComment> = mutableSetOf()
        if (likeCommentHasNext) {
            sendEvent(HomeEvent.ShowLoading)
        }

        // Collects at least 10 new comments per call unless paging ends first. The server is asked
        // for NewToOld order.
        while (likeCommentHasNext && (likeComments.size < 10)) {
            postUseCase.getLikeComments(
                frontEndId = frontEndId,
                sortOrder = SortOrder.NewToOld,
                nextContentId = likeCommentNextContentId
            ).let { result ->
                val content = result.getOrNull()
                // Keeps only items with contentType 1 that have a non-null parentId. The parentId
                // becomes postId, which later lets a tap open the parent post focused on this
                // comment.
                val likeCommentMap = content?.contents?.mapNotNull { info ->
                    if (info.contentType != 1) {
                        return@mapNotNull null
                    } else {
                        info.parentId ?: return@mapNotNull null
                    }

                    LikeComment(
                        postId = info.parentId,
                        isReported = info.isReported,
                        id = info.contentId,
                        avatar = info.userInfo.avatar,
                        name = info.userInfo.name,
                        content = info.content,
                        createAt = info.createAt,
                        userFrontEndId = info.userInfo.frontEndId
                    )
                }?.apply {
                    // Same rule as the post loop: the cursor is stored even when empty, and an
                    // empty value ends paging.
                    if (content.nextContentId.isEmpty()) {
                        likeCommentHasNext = false
                    }
                    likeCommentNextContentId = content.nextContentId
                }

                likeCommentMap?.let { likeComments.addAll(it) }

                if (result.isFailure) {
                    likeCommentHasNext = false
                }
            }
        }

        // 累加先前已抓到的留言
        val curAiCommentList = oldAiCommentList.toMutableList().apply {
            addAll(likeComments)
        }
        oldAiCommentList = curAiCommentList

        return curAiCommentList
    }

    /**
     * Returns the uploaded image URL, or null if decoding, rotating or uploading fails.
     */
    private suspend fun uploadImageFile(
        context: Context,
        uri: Uri
    ): String? {
        val contentResolver = context.contentResolver
        // Querying, decoding and rotating all run on the IO dispatcher. Any exception inside is
        // caught and turns the bitmap into null.
        val bitmap = withContext(Dispatchers.IO) {
            var bitmap: Bitmap? = null
            var inputStream: InputStream? = null
            try {
                // Projects only the orientation column, so POSITION_ORIENTATION (0) indexes it.
                // rotation stays null when the cursor is null or empty. The inner finally closes
                // the cursor even if reading fails.
                val cursor = contentResolver.query(
                    uri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION),
                    null,
                    null,
                    null
                )
                val rotation = try {
                    when {
                        cursor != null && cursor.moveToFirst() -> {
                            cursor.getInt(POSITION_ORIENTATION)
                        }

                        else -> {
                            null
                        }
                    }
                } finally {
                    cursor?.close()
                }
                val bitmapOption = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                inputStream = contentResolver.openInputStream(uri)
                // Decoded as ARGB_8888. If it returns null, a second decode is tried on a freshly
                // opened stream.
                bitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOption)
                // 上面的 decodeStream 有時候會是 null
                if (bitmap == null) {
                    inputStream?.close()
                    inputStream = contentResolver.openInputStream(uri)
                    bitmap = BitmapFactory.decodeStream(inputStream)
                }

                // With a known rotation, the bitmap and that angle as a float are passed to
                // UploadImageUtil.cropSquareAndRotateBitmap. Without one, the decoded bitmap is
                // kept unchanged.
                bitmap = rotation?.let {
                    UploadImageUtil.cropSquareAndRotateBitmap(rotation.toFloat() , bitmap!!)
                } ?: bitmap
            } catch (ex: Exception) {
                ex.printStackTrace()
                bitmap = null
            } finally {
                // Closes whichever stream is open last, on success and on failure alike.
                inputStream?.close()
            }
            bitmap
        } ?: return null

        // The bitmap must be saved under TAIGUN_UPLOAD_NAME before getPrivateExternalFile looks up
        // a file by that same name, which is then passed to the upload.
        bitmap.saveImagePrivateExternal(context, TAIGUN_UPLOAD_NAME)
        val privateFile = UploadImageUtil.getPrivateExternalFile(
            context,
            TAIGUN_UPLOAD_NAME
        )
        // A failed upload becomes null, which the avatar branch reports as a failed upload.
        val imageUrl = toolUseCase.uploadImageFile(privateFile)
            .getOrNull()

        return imageUrl
    }

    /**
     * Converts a use-case content item into the home list model. The mood is copied field by field
     * into a Mood, and it stays null when moodType is null.
     */
    private fun UseCaseContent.toHomePost(): HomePost {
        val moodInPost = moodType?.let { mood ->
            Mood(
                name = mood.moodName,
                emoji = mood.emoji,
                id = mood.id,
                reaction = mood.reaction,
                preposition = mood.preposition,
                eventName = mood.eventName
            )
        }

        return HomePost(
            contentId = contentId,
            createAt = createAt,
            content = content,
            commentCount = commentNumber,
            mood = moodInPost
        )
    }

    companion object {
        /**
         * Column index of ORIENTATION in the one-column projection used by uploadImageFile.
         */
        private const val POSITION_ORIENTATION = 0
    }
}
