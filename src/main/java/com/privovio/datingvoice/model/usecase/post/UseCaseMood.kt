/*
 * Bundles a mood's id with its display strings: emoji, name, reaction, preposition and event name.
 */
package com.privovio.datingvoice.model.usecase.post

data class UseCaseMood(
    val emoji: String,
    val id: String,
    val moodName: String,
    val reaction: String,
    val preposition: String,
    val eventName: String
)
