/*
 * Immutable screen state that implements UiState; since every property is a val, changes are made
 * through the data class copy, which returns a new instance.
 */
package com.privovio.datingvoice.ui.view.publishPost.model

import androidx.compose.ui.geometry.Offset
import com.privovio.datingvoice.model.BaseDialog
import com.privovio.datingvoice.model.User
import com.privovio.datingvoice.model.mvi.UiState

/**
 * Holds both the full mood list and a nullable current mood, so the current choice can be absent.
 */
data class PublishPostState(
    val user: User,
    val content: String,
    val dialog: BaseDialog?,
    val isLoading: Boolean,
    val isPublishing: Boolean,
    val moods: List<Mood>,
    val mood: Mood?,
    val moodGroupOffset: Offset,
    val isShowMoodGroupItem: Boolean,
    val isShowMoodTutorialItem: Boolean
) : UiState
