/*
 * Gathers everything the home screen shows into one immutable UI state.
 */
package com.privovio.datingvoice.ui.view.home.model

import com.privovio.datingvoice.model.BaseDialog
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.model.mvi.UiState
import com.privovio.datingvoice.ui.view.post.model.LikeComment

/**
 * All fields are vals, so any change needs a new instance, usually made with copy; the two
 * nullable fields may be unset.
 */
data class HomeState(
    val isLoading: Boolean,
    val user: User,
    val posts: List<HomePost>,
    val dialog: BaseDialog?,
    val likeComments: List<LikeComment>,
    val likeCommentMoreDialog: LikeComment?
) : UiState
