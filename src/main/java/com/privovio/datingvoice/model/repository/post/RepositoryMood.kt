/*
 * Describes a mood through emoji, name, reaction and event fields, all nullable.
 */
package com.privovio.datingvoice.model.repository.post

data class RepositoryMood(
    val emoji: String?,
    val id: String?,
    val moodName: String?,
    val reaction: String?,
    val preposition: String?,
    val eventName: String?
)
