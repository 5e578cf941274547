package com.privovio.backend2.profile.service.api.variable

/**
 * 口袋證券帳號
 *
 * @param bicd 券商代號
 * @param accountId 帳號
 */
data class PocketAccount(
    val bicd: String,
    val accountId: String
)
