/*
 * Holds whether fetch-and-activate succeeded, plus the AppConfig that was read afterwards.
 */
package com.privovio.remoteconfig_library.model

import com.privovio.remoteconfig_library.model.config.AppConfig

data class FetchAndActivateResult(
    /**
     * 代表是否新資料
     */
    val isSuccess: Boolean,

    /**
     * 取得fetch&activate最新的資料
     */
    val appConfig: AppConfig,
)
