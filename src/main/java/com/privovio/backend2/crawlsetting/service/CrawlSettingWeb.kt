/*
 * Declares suspend calls for two CA status endpoints. Each call defaults its domain to the
 * manager's crawl-setting adapter and builds its url by appending a service path, so it can return
 * a Result<String>.
 */
package com.privovio.backend2.crawlsetting.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager

interface CrawlSettingWeb {
    val manager: GlobalBackend2Manager

    suspend fun getCathayCaStatus(
        userInfoKey: String,
        domain: String = manager.crawlSettingSettingAdapter.domain,
        url: String = domain + "CrawlSettingService/cathaycastatus"
    ): Result<String>

    suspend fun getTaishinCaStatus(
        userInfoKey: String,
        domain: String = manager.crawlSettingSettingAdapter.domain,
        url: String = domain + "CrawlSettingService/taishincastatus"
    ): Result<String>
}
