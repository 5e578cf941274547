/*
 * Body sent by publishNewPost to create a post; moodId may be null.
 */
package com.privovio.datingvoice.model.service.request

data class RequestContentByPost(
    val content: String,
    val frontEndId: String,
    val moodId: String?,
)
