/*
 * Body sent by replyNewCommentInPost, attaching content to the post named by contentId.
 */
package com.privovio.datingvoice.model.service.request

data class RequestContentComment(
    val content: String,
    val contentId: String,
    val frontEndId: String
)
