/*
 * Holds a post's text, its creation time and an optional Mood.
 */
package com.privovio.datingvoice.ui.view.post.model

import com.privovio.datingvoice.ui.view.publishPost.model.Mood

data class MyPost(
    val content: String,
    val createAt: Long,
    val mood: Mood?
)
