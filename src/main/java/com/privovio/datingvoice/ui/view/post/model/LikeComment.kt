/*
 * A Comment variant tied to a post through postId, with a reported flag next to the shared Comment
 * fields.
 */
package com.privovio.datingvoice.ui.view.post.model

data class LikeComment(
    val postId: String,
    val isReported: Boolean,
    override val id: String,
    override val avatar: String,
    override val name: String,
    override val content: String,
    override val createAt: Long,
    override val userFrontEndId: String
) : Comment
