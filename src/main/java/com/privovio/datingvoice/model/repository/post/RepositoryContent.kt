/*
 * Holds one post or comment as the repository exposes it. Every field except userInfo is nullable,
 * so readers must handle missing values.
 */
package com.privovio.datingvoice.model.repository.post

import com.privovio.datingvoice.model.repository.user.RepositoryUser

data class RepositoryContent(
    val commentNumber: Long?,
    val parentId: String?,
    val content: String?,
    val contentId: String?,
    val contentType: Int?,
    val createAt: Long?,
    val hasEmoji: Boolean?,
    val updateAt: Long?,
    val userInfo: RepositoryUser,
    val moodType: RepositoryMood?,
    val isReported: Boolean?

)
