package com.privovio.backend2.customgroup2.service.api.data

/**
 * 使用者設定: each group id with its 1-based order
 */
data class UserConfiguration(
    val documentOrders: Map<String, Int>?
)
