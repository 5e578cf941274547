/*
 * Shared shape that lets CommentManager queue and show both AiComment and LikeComment.
 */
package com.privovio.datingvoice.ui.view.post.model

interface Comment {
    val id: String
    val avatar: String
    val name: String
    val content: String
    val createAt: Long
    val userFrontEndId: String
}
