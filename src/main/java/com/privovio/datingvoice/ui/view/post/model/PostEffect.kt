/*
 * One-shot UiEffect signals for the post screen, covering keyboard focus, sharing, scrolling, mood
 * reaction, going back, toasts and report confirmation.
 */
package com.privovio.datingvoice.ui.view.post.model

import com.privovio.datingvoice.model.mvi.UiEffect

/**
 * Because the class is sealed, a `when` over PostEffect can handle every variant without an else
 * branch.
 */
sealed class PostEffect : UiEffect {
    data object FocusKeyboard : PostEffect()
    data object ShowShareScreen : PostEffect()
    data class ScrollToComment(
        val commentId: String
    ) : PostEffect()

    data object ShowMoodReaction : PostEffect()
    data object GoBackPreviousPage : PostEffect()
    data object ScrollToEnd : PostEffect()

    data class ShowToast(
        val textId: Int
    ) : PostEffect()
    data class ShowReportDone(
        val aiName: String
    ) : PostEffect()
}
