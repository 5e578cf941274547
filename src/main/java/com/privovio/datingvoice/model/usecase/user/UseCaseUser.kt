/*
 * Immutable app-side view of a user profile.
 */
package com.privovio.datingvoice.model.usecase.user

import com.privovio.datingvoice.model.Gender

data class UseCaseUser(
    val avatar: String,
    val name: String,
    val frontEndId: String,
    val gender: Gender,
)
