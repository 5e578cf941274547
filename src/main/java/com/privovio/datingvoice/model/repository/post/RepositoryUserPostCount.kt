/*
 * Carries a user's post flag, a number and a limit, each nullable.
 */
package com.privovio.datingvoice.model.repository.post

data class RepositoryUserPostCount(
    val isPosts: Boolean?,
    val number: Int?,
    val limited: Int?
)
