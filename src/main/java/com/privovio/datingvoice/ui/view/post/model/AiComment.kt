/*
 * A Comment variant that adds like, highlight and reported flags to the shared Comment fields.
 */
package com.privovio.datingvoice.ui.view.post.model

data class AiComment(
    override val id: String,
    override val avatar: String,
    override val name: String,
    override val content: String,
    override val createAt: Long,
    override val userFrontEndId: String,
    val isLike: Boolean,
    val isHighlight: Boolean,
    val isReported: Boolean
) : Comment
