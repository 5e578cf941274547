package com.privovio.remoteconfig_library.model.config

/**
 * App 伺服器設定
 *
 * @property appStatus 現在的app狀態
 * @property apiConfig Api 設定
 * @property realtimeConfig 即時訊息伺服設定
 * @property chatConfig 聊天室伺服設定
 * @property apiDomain Api domain
 * @property webSocketUrl WebSocket Url
 * */
data class AppConfig(
    val appStatus: AppStatus,
    @Deprecated("詳情見 ApiConfig 註解")
    val apiConfig: ApiConfig,
    @Deprecated("詳情見 RealtimeConfig 註解")
    val realtimeConfig: RealtimeConfig,
    @Deprecated("詳情見 ChatConfig 註解")
    val chatConfig: ChatConfig,
    /**
     * Api domain
     */
    val apiDomain: ApiDomain,
    /**
     * WebSocket Url
     * */
    val webSocketUrl: WebSocketUrl
)
