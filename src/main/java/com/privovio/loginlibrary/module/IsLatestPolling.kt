/*
 * Periodically asks the backend whether the stored access token is still the latest. The last
 * check time is kept in shared preferences, so the interval holds across restarts. A generation
 * counter lets stop and start be called again without an old loop clearing the new loop's state.
 */
package com.privovio.loginlibrary.module

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import kotlinx.coroutines.delay
import org.koin.java.KoinJavaComponent
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * 用來提供給外面透過Background週期性的網路check AccessToken是否為最新的
 * @param manager 用來提供AccessToken
 * @param identityProvider 提供IsLatest服務的網路API
 * @param intervalSecs 當shared preference中記錄的最後一次的時間與現在的時間差距大於等於interval會呼叫網路
 * @param checkInterval 每次檢查之間等待的毫秒數
 * @param accessTokenExpired 太舊時呼叫的callback
 */
class IsLatestPolling(
    private val manager: GlobalBackend2Manager,
    private val identityProvider: IdentityProviderWeb,
    private val intervalSecs: Long = 60,
    private val checkInterval: Long = 30000,
    private val accessTokenExpired: () -> Unit
) {
    private val loginLibrarySharedPreferenceManager: LoginLibrarySharedPreferenceManager by lazy {
        KoinJavaComponent.getKoin().get()
    }

    /**
     * 是否正在輪詢
     */
    var running: Boolean = false
        private set

    /**
     * Bumped on each start; a loop keeps running only while its own id matches.
     */
    private var loopGeneration: Long = 0

    /**
     * 開始執行
     * 每次呼叫網路檢查前，會將檢查時間記錄到shared preference
     * 執行中再次呼叫會失敗
     */
    suspend fun start(): Result<Unit> = runCatching {
        // runCatching turns this into Result.failure rather than a thrown exception.
        if (running) throw IllegalStateException()
        running = true
        val loopId = ++loopGeneration
        try {
            while (running && loopId == loopGeneration) {
                val lastCheckTime = loginLibrarySharedPreferenceManager.jwtCheckLastTime
                val now = System.currentTimeMillis()
                val accessToken = manager.accessToken.originContent
                // abs means a clock set backwards still counts as elapsed time. Example: 59,600 ms
                // becomes 59.6 s, which rounds to 60, so the check fires when intervalSecs is 60.
                val diff = abs(now - lastCheckTime)
                val roundedSecDiff = (diff.toDouble() / 1000).roundToLong()
                // A blank token or "{}" is treated as not logged in, and no network call is made.
                if ((accessToken.isNotBlank() &&
                            accessToken != "{}") &&
                    roundedSecDiff >= intervalSecs
                ) {
                    // The time is saved before the call, so a failed call still waits a full
                    // interval before retrying.
                    loginLibrarySharedPreferenceManager.jwtCheckLastTime = now
                    val result = identityProvider.isTokenLatest().getOrNull()
                    // Only an explicit false ends polling. A request failure (null) or true keeps
                    // looping.
                    when (result) {
                        false -> {
                            accessTokenExpired()
                            break
                        }
                        true -> {}
                        null -> {}
                    }
                }
                // The delay comes after the check, so the first check happens immediately on
                // start.
                delay(checkInterval)
            }
        } finally {
            // A stale loop that finishes after a restart must not clear the flag the newer loop
            // set.
            if (loopId == loopGeneration) running = false
        }
    }

    /**
     * 停止輪詢
     */
    fun stop() {
        // The loop notices this only after its current delay or request returns.
        running = false
    }
}
