package com.privovio.remoteconfig_library.model.config

/**
 * 即時訊息與伺服器連接的ws位址
 *
 * @property realtimeWebSocketUrl 即時訊息連接用的ws位址
 * @property vipRealtimeWebSocketUrl vip即時訊息連接用的ws位址
 */
@Deprecated(message = "請使用 WebSocketUrl 來取得對應的服務設定。將於 2024/09/30 後移除")
data class RealtimeConfig(
    val realtimeWebSocketUrl: String,
    val vipRealtimeWebSocketUrl: String
)
