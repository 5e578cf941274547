/*
 * Holds an immutable snapshot of the post screen as a UiState: user, post, comments, reply text,
 * four flags and two nullable dialog values.
 */
package com.privovio.datingvoice.ui.view.post.model

import com.privovio.datingvoice.model.BaseDialog
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.model.mvi.UiState

/**
 * Being a data class, a changed state comes from copy, and equality compares all eleven fields.
 */
data class PostState(
    val user: User,
    val myPost: MyPost,
    val comments: List<Comment>,
    val reply: String,
    val isSomeoneReplying: Boolean,
    val isShowAllComments: Boolean,
    val isLoading: Boolean,
    val isFromPublish: Boolean,
    val dialog: BaseDialog?,
    val isReplying: Boolean,
    val aiCommentMoreDialog: AiComment?
) : UiState
