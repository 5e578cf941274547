package com.privovio.datingvoice

import com.privovio.datingvoice.model.mvi.UiState
import com.privovio.datingvoice.notification.Payload

/**
 * Main state
 */
data class MainState(
    val payload: Payload?
) : UiState
