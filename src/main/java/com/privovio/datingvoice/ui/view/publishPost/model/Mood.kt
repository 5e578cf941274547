package com.privovio.datingvoice.ui.view.publishPost.model

/**
 * 發文多選心情
 *
 * @property name 心情名稱
 * @property emoji 心情 emoji
 * @property id 心情 id
 * @property reaction 心情描述
 * @property preposition 介系詞
 * @property eventName 事件名稱
 */
data class Mood(
    val name: String,
    val emoji: String,
    val id: String,
    val reaction: String,
    val preposition: String,
    val eventName: String,
)
