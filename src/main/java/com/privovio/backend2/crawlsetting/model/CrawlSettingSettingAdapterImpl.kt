/*
 * Returns a fixed base domain whose trailing slash lets paths append directly.
 */
package com.privovio.backend2.crawlsetting.model

class CrawlSettingSettingAdapterImpl : CrawlSettingSettingAdapter {

    override val domain: String
        get() = "https://service.example/"
}
