/*
 * Holds one post for the home screen: its id, creation time, text, comment count and an optional
 * mood.
 */
package com.privovio.datingvoice.ui.view.home.model

import com.privovio.datingvoice.ui.view.publishPost.model.Mood

data class HomePost(
    val contentId: String,
    val createAt: Long,
    val content: String,
    val commentCount: Long,
    val mood: Mood?
)
