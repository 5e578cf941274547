/*
 * Holds a user's display data. Here frontEndId is a plain string, not a FrontEndId.
 */
package com.privovio.datingvoice.model

data class User(
    val avatar: String,
    val name: String,
    val frontEndId: String,
    val gender: Gender,
)
