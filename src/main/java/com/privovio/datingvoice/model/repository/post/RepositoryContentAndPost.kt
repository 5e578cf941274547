/*
 * Pairs one post with its contents and an optional nextContentId.
 */
package com.privovio.datingvoice.model.repository.post

data class RepositoryContentAndPost(
    val contents: List<RepositoryContent>,
    val nextContentId: String?,
    val post: RepositoryContent
)
