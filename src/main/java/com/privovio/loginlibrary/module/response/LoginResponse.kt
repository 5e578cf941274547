package com.privovio.loginlibrary.module.response

/**
 * The member a login gave: its backend2 member id (null when the token held none) and whether the
 * login created the member.
 */
data class LoginResponse(
    val memberPk: Int?,
    val isNewUser: Boolean = false
)
