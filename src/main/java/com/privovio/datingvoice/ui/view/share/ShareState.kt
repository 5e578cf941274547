/*
 * Holds only whether the share screen is currently shown.
 */
package com.privovio.datingvoice.ui.view.share

import com.privovio.datingvoice.model.mvi.UiState

data class ShareState(
    val isShow: Boolean,
) : UiState
