/*
 * Holds one piece of content as read-only values: its text, id, type code, timestamps, comment
 * count, author, report flag, an optional parent id and an optional mood.
 */
package com.privovio.datingvoice.model.usecase.post

import com.privovio.datingvoice.model.usecase.user.UseCaseUser

data class UseCaseContent(
    val commentNumber: Long,
    val parentId: String?,
    val content: String,
    val contentId: String,
    val contentType: Int,
    val createAt: Long,
    val hasEmoji: Boolean,
    val updateAt: Long,
    val userInfo: UseCaseUser,
    val moodType: UseCaseMood?,
    val isReported: Boolean
)
