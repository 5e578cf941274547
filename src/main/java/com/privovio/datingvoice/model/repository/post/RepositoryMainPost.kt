/*
 * Pairs a list of contents with a nullable id naming the next content.
 */
package com.privovio.datingvoice.model.repository.post

data class RepositoryMainPost(
    val contents: List<RepositoryContent>,
    val nextContentId: String?
)
