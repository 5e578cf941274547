/*
 * The setting state is a single object with no fields.
 */
package com.privovio.datingvoice.ui.view.setting.model

import com.privovio.datingvoice.model.mvi.UiState

object SettingState: UiState
