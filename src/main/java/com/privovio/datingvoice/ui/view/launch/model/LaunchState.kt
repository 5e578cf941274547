/*
 * The immutable UiState of the launch screen, where a null baseButtonDialog, the default, means no
 * dialog is set.
 */
package com.privovio.datingvoice.ui.view.launch.model

import androidx.compose.runtime.Stable
import com.privovio.datingvoice.model.mvi.UiState
import com.privovio.datingvoice.ui.view.shareItem.BaseButtonDialog

@Stable
data class LaunchState(
    val baseButtonDialog: BaseButtonDialog? = null,
) : UiState
