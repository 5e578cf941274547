package com.privovio.datingvoice.ui.view.publishPost.model

import androidx.compose.ui.geometry.Offset
import com.privovio.datingvoice.model.mvi.UiEvent

/**
 * 發文頁面事件
 */
sealed class PublishPostEvent : UiEvent {

    /**
     * 點擊關閉按鈕
     */
    data object OnClickClose : PublishPostEvent()

    /**
     * 點擊發布按鈕
     */
    data object OnClickPublish : PublishPostEvent()

    /**
     * 心情選擇按鈕放置 offset
     *
     * @property offset offset
     */
    data class SetMoodGroupOffset(val offset: Offset) : PublishPostEvent()

    /**
     * 點擊心情多選按鈕
     */
    data object OnClickMoodGroup : PublishPostEvent()

    /**
     * Dialog 關閉
     */
    data object DismissDialog : PublishPostEvent()

    /**
     * 內容改變
     *
     * @property newContent 新內容
     */
    data class OnContentChange(val newContent: String) : PublishPostEvent()

    /**
     * 顯示發布中 loading
     * @property isPublishing 正在發文
     */
    data class ShowPublishLoading(val isPublishing: Boolean) : PublishPostEvent()

    /**
     * 選擇心情
     *
     * @property mood 心情
     */
    data class OnSelectMood(val mood: Mood) : PublishPostEvent()

    /**
     * 初始狀態
     */
    data object InitState : PublishPostEvent()

    /**
     * 隱藏心情選擇按鈕
     */
    data object DismissMoodGroup : PublishPostEvent()

    /**
     * 隱藏心情彈窗提示
     */
    data object DismissMoodTutorial : PublishPostEvent()
}
