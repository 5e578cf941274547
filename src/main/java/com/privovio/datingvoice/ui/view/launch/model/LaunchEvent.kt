/*
 * A sealed hierarchy of UiEvent inputs for the launch screen, where every case except ShowDialog
 * is a stateless singleton.
 */
package com.privovio.datingvoice.ui.view.launch.model

import androidx.compose.runtime.Stable
import com.privovio.datingvoice.model.mvi.UiEvent
import com.privovio.datingvoice.ui.view.shareItem.BaseButtonDialog

sealed class LaunchEvent : UiEvent {
    @Stable
    object InitData : LaunchEvent()

    /**
     * As a data class, two ShowDialog events are equal exactly when their dialog values are equal
     * by the dialog's own equals.
     */
    @Stable
    data class ShowDialog(
        val dialog: BaseButtonDialog
    ) : LaunchEvent()

    @Stable
    object GoToPlayStore : LaunchEvent()

    @Stable
    object CloseApp : LaunchEvent()

    @Stable
    object Unavailable : LaunchEvent()

    @Stable
    object UnInternet : LaunchEvent()
}
