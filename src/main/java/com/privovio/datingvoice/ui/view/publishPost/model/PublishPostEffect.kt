package com.privovio.datingvoice.ui.view.publishPost.model

import com.privovio.datingvoice.model.mvi.UiEffect

/**
 * 發文頁面副作用
 */
sealed class PublishPostEffect : UiEffect {

    /**
     * 前往新手引導頁面
     */
    data object GoOnBoardingPage : PublishPostEffect()

    /**
     * 回到上一頁
     */
    data object BackToPreviousPage : PublishPostEffect()

    /**
     * 顯示吐司
     *
     * @property textId 文字 id
     */
    data class ShowToast(val textId: Int) : PublishPostEffect()

    /**
     * 前往貼文頁面
     */
    data class GoOnPostPage(val postId: String) : PublishPostEffect()

    /**
     * 心情震動
     */
    data object MoodVibrate : PublishPostEffect()
}
