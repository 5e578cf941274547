/*
 * One-shot UI effects for boarding: a toast, going to the main page, or a notification permission
 * check.
 */
package com.privovio.datingvoice.ui.view.boarding.model

import androidx.annotation.StringRes
import com.privovio.datingvoice.model.mvi.UiEffect

sealed class BoardingEffect : UiEffect {
    data class ShowToast(@StringRes val textId: Int) : BoardingEffect()
    data object GoOnMainPage : BoardingEffect()
    data object CheckAndRequestNotificationPermission : BoardingEffect()
}
