/*
 * A sealed set of four singleton UiEffect cases, so a `when` over LaunchEffect can cover every
 * case without an else branch.
 */
package com.privovio.datingvoice.ui.view.launch.model

import androidx.compose.runtime.Stable
import com.privovio.datingvoice.model.mvi.UiEffect

sealed class LaunchEffect : UiEffect {
    @Stable
    object GoToPlayStore : LaunchEffect()

    @Stable
    object GoToBoarding : LaunchEffect()

    @Stable
    object GoToHome : LaunchEffect()

    @Stable
    object CloseApp : LaunchEffect()
}
