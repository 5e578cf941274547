package com.privovio.remoteconfig_library.model.config

/**
 * @param twAdditionalInformation 股市公告使用的 webSocket 環境
 * @param internationalAdditionalInformation 國際市場公告使用的 webSocket 環境
 * @param chat 聊天室使用的 webSocket 環境
 */
data class WebSocketUrl(
    val twAdditionalInformation: String,
    val internationalAdditionalInformation: String,
    val chat: String,
    val forumChat: String
) {
    companion object {
        /**
         * Default web socket url
         */
        val DEFAULT: WebSocketUrl by lazy {
            // Built on the first read of DEFAULT and reused afterwards; Kotlin's default lazy mode
            // is synchronized, so concurrent first reads still create one instance.
            WebSocketUrl(
                twAdditionalInformation = "wss://author.example",
                internationalAdditionalInformation = "wss://international.example:8098",
                chat = "wss://talk.example/api/websocket",
                forumChat = "wss://chatroom.example"
            )
        }
    }
}
