/*
 * Defines the closed set of home-screen events sent as UiEvent values. Because the class is
 * sealed, a when over HomeEvent can cover every case without an else branch. Events without data
 * are data objects, and the rest are data classes carrying the post, comment, payload, id or image
 * they act on.
 */
package com.privovio.datingvoice.ui.view.home.model

import android.content.Context
import android.net.Uri
import com.privovio.datingvoice.model.mvi.UiEvent
import com.privovio.datingvoice.notification.Payload
import com.privovio.datingvoice.ui.view.post.model.LikeComment

/**
 * Home page events
 */
sealed class HomeEvent: UiEvent {

    /**
     * When click avatar
     */
    data object OnClickEditAvatar: HomeEvent()

    /**
     * When click publish post
     */
    data object OnClickPublishPost: HomeEvent()

    /**
     * When click post item
     */
    data class OnClickPost(val homePost: HomePost): HomeEvent()

    /**
     * Carries the whole LikeComment the action targets, like the other comment events here.
     */
    data class OnClickHatredOrDisturb(val likeComment: LikeComment): HomeEvent()

    data object CheckRefreshFCMToken: HomeEvent()

    /**
     * When click setting icon
     */
    data object OnClickSetting: HomeEvent()

    /**
     * When click comment more
     */
    data class OnClickCommentMore(val likeComment: LikeComment): HomeEvent()

    /**
     * When click like comment
     */
    data class OnClickLikeComment(val likeComment: LikeComment): HomeEvent()

    /**
     * When click dis like comment
     */
    data class OnClickDislikeComment(val likeComment: LikeComment): HomeEvent()

    /**
     * Wraps a notification Payload so it travels as a HomeEvent alongside screen taps.
     */
    data class DealMessagePayload(val payload: Payload): HomeEvent()

    data object ShowLoading : HomeEvent()

    data class ClickAiAvatar(val likeComment: LikeComment) : HomeEvent()

    data object RefreshPost : HomeEvent()

    /**
     * 點擊影片刪除
     */
    data class OnClickDelete(val homePost: HomePost): HomeEvent()

    /**
     * 刪除貼文點擊確認刪除
     */
    data class ConfirmDeletePost(val postId: String): HomeEvent()

    /**
     * Data class equality includes the Context, so the same Uri with different Contexts gives
     * unequal events.
     */
    data class OnUploadPhotoAsAvatar(val context: Context, val uri: Uri): HomeEvent()

    data class OnClickDislike(val likeComment: LikeComment): HomeEvent()

    data object LoadMore: HomeEvent()

    data object LoadMoreLikeComment: HomeEvent()

    data object DismissAiCommentMoreDialog: HomeEvent()

    /**
     * A general dismiss, unlike DismissAiCommentMoreDialog, which names one dialog.
     */
    data object DismissDialog: HomeEvent()
}
