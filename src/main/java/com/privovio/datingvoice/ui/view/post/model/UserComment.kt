/*
 * Implements Comment as an immutable value, backing each of its six overridden properties with a
 * constructor field.
 */
package com.privovio.datingvoice.ui.view.post.model

data class UserComment(
    override val id: String,
    override val avatar: String,
    override val name: String,
    override val content: String,
    override val createAt: Long,
    override val userFrontEndId: String
) : Comment
