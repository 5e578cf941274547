/*
 * Groups a list of contents with a next-content id, without a separate post.
 */
package com.privovio.datingvoice.model.usecase.post

data class UseCaseMainPost(
    val contents: List<UseCaseContent>,
    val nextContentId: String
)
