/*
 * Pairs a has-posts flag with a count; nothing here checks one against the other.
 */
package com.privovio.datingvoice.model.usecase.post

data class UseCaseUserPostCount(
    val isPosts: Boolean,
    val number: Int
)
