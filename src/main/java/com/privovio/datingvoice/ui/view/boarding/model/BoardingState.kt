/*
 * Describes, as one immutable UiState value, everything the boarding screen renders: profile
 * inputs, their selectable options, the current step, loading and any open dialog.
 */
package com.privovio.datingvoice.ui.view.boarding.model

import com.privovio.datingvoice.model.BaseDialog
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.mvi.UiState

/**
 * Avatar, gender and dialog are nullable, so consumers must handle their unset case; changes are
 * made through copy because every field is val.
 */
data class BoardingState(
    val avatar: Avatar?,
    val avatarList: List<Avatar.Default>,
    val name: String,
    val isShowNameError: Boolean,
    val gender: Gender?,
    val aiTypes: List<AiType>,
    val aiTypeChoices: List<AiType>,
    val process: BoardingProcess,
    val loading: Boolean,
    val dialog: BaseDialog?
) : UiState
