package com.privovio.datingvoice.model.repository.user

/**
 * 仓储使用用户物建
 */
data class RepositoryUser(
    val frontEndId: String?,
    val gender: Int?,
    val imgurl: String?,
    val userName: String?
)
