package com.privovio.remoteconfig_library.model.config

/**
 * 聊天室伺服設定
 *
 * @property chatUrl 聊天室url
 * @property chatWsUrl 聊天室與server ws連接url
 * @property vipChatUrl vip聊天室url
 * @property vipChatWsUrl vip聊天室與server ws連接url
 */
@Deprecated(message = "請使用 ApiDomain 及 WebSocketUrl 來取得對應服務的 domain 及 WebSocket 連線位址。將於 2024/09/30 後移除")
data class ChatConfig(
    val chatUrl: String,
    val chatWsUrl: String,
    val vipChatUrl: String,
    val vipChatWsUrl: String
)
