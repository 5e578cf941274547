/*
 * Declares the typed remote configuration a caller reads, and how to refresh it. Each property
 * returns one configuration group. updateAppConfig fetches and activates new values using the
 * given setting. It returns the outcome wrapped in a Result, so a failed fetch can be handled
 * without a try block.
 */
package com.privovio.remoteconfig_library

import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.config.ApiConfig
import com.privovio.remoteconfig_library.model.config.ApiDomain
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.remoteconfig_library.model.config.ChatConfig
import com.privovio.remoteconfig_library.model.config.RealtimeConfig
import com.privovio.remoteconfig_library.model.config.WebSocketUrl

interface IRemoteConfig {

    /**
     * Returns the per-service domains that replace the deprecated apiConfig groups.
     */
    fun getApiDomain(): ApiDomain

    /**
     * 取得App設定
     */
    val appConfig: AppConfig

    /**
     * 取得App狀態
     */
    val appStatus: AppStatus

    /**
     * 取得 Realtime Config
     */
    val realtimeConfig: RealtimeConfig

    /**
     * 取得Web Socket
     */
    val webSocketUrl: WebSocketUrl

    /**
     * 取得 Chat Config
     */
    val chatConfig: ChatConfig

    /**
     * 透過APP_VERSION_CODE更新[fetchAndActivate]資訊
     */
    suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting): Result<FetchAndActivateResult>

    /**
     * 取得 Api Config
     */
    @Deprecated("請使用 ApiDomain.kt 取得對應服務設定。將於 2024/09/30 後移除")
    val apiConfig: ApiConfig
}
