/*
 * Wraps one image URL, which may be null, for repository callers.
 */
package com.privovio.datingvoice.model.repository.resource

data class RepositoryImageSource(
    val imageUrl: String?
)
