/*
 * Declares the events the post screen can raise as one sealed hierarchy implementing UiEvent. Most
 * of them are user actions on the post, its comments and AI comments, its dialogs and its reply
 * box; others carry loaded data or status changes such as loading or someone replying. Events
 * without a payload are data objects, and events that carry data are data classes.
 */
package com.privovio.datingvoice.ui.view.post.model

import com.privovio.datingvoice.model.mvi.UiEvent

/**
 * Because the class is sealed and every subtype is nested here, a Kotlin when over PostEvent can
 * be exhaustive without an else branch. Adding an event then forces each such when to handle it.
 * Data-class events are equal when their payloads are equal, so two LoadPost events with equal
 * MyPost values compare equal.
 */
sealed class PostEvent : UiEvent {
    /**
     * 初始化貼文資料
     */
    data object InitPostState : PostEvent()

    /**
     * 回上一頁
     */
    data object OnClickBack : PostEvent()

    /**
     * 載入貼文資料
     */
    data class LoadPost(val myPost: MyPost) : PostEvent()

    /**
     * 按下載入更多留言
     */
    data object OnClickLoadMoreComments : PostEvent()

    /**
     * 按下發送回覆
     */
    data object OnClickSendReply : PostEvent()

    /**
     * 更改文字框內容
     */
    data class OnReplyChange(val newReply: String) : PostEvent()

    /**
     * 呈現有人正在回覆
     */
    data object ShowSomeoneIsReplying : PostEvent()

    /**
     * 顯示正在回覆
     */
    data object ShowIsReplying : PostEvent()

    /**
     * 顯示舊留言資料
     */
    data class LoadPreviousComments(val comments: List<Comment>) : PostEvent()

    /**
     * 顯示最新留言
     */
    data class LoadNewComment(val comments: List<Comment>) : PostEvent()

    /**
     * 點擊轉發
     */
    data object ClickShare : PostEvent()

    /**
     * 點擊心情選項
     */
    data object ClickMood : PostEvent()

    /**
     * 點擊 Ai 頭像
     */
    data class ClickAiAvatar(val aiComment: AiComment) : PostEvent()

    /**
     * Loading
     */
    data object Loading : PostEvent()

    /**
     * 點擊 comment tag
     */
    data class OnCommentTag(val comment: Comment) : PostEvent()

    /**
     * Ai留言按下檢舉或不感興趣
     */
    data class OnClickHatredOrDisturb(
        val aiComment: AiComment
    ) : PostEvent()

    /**
     * 檢舉或不感興趣-取消
     */
    data object DismissAiCommentMoreDialog : PostEvent()

    /**
     * 按下點讚
     */
    data class OnClickCommentLike(val aiComment: AiComment) : PostEvent()

    /**
     * 按下 Ai 留言的更多選項
     */
    data class OnClickAiCommentMore(val aiComment: AiComment) :
        PostEvent()

    /**
     * 按下不喜歡這個回覆
     */
    data class OnClickDislike(val aiComment: AiComment) : PostEvent()

    /**
     * 確認刪除貼文
     */
    data object ConfirmDeletePost: PostEvent()

    /**
     * 按下刪除貼文
     */
    data object OnClickDelete: PostEvent()

    /**
     * 取消Dialog顯示
     */
    data object DismissDialog: PostEvent()
}
