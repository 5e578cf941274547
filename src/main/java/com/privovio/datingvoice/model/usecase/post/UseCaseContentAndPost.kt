/*
 * Groups one post's content with a list of further contents and a next-content id.
 */
package com.privovio.datingvoice.model.usecase.post

data class UseCaseContentAndPost(
    val contents: List<UseCaseContent>,
    val nextContentId: String,
    val post: UseCaseContent
)
