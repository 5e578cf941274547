package com.privovio.remoteconfig_library.model.config

/**
 * Kept for existing callers; new code reads the matching field in ApiDomain.
 */
@Deprecated("請使用 ApiDomain 取得對應服務設定。將於 2024/09/30 後移除")
data class ApiConfig(
    /**
     * Default api url
     */
    val serverUrl: String,

    /**
     * Push hub url
     */
    val serverPushUrl: String,

    /**
     * Vip api url
     */
    val vipServerUrl: String,

    /**
     * Vip Push hub url
     */
    val vipServerPushUrl: String
)
