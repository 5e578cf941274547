/*
 * Supplies the base domain that crawl-setting request URLs are built on.
 */
package com.privovio.backend2.crawlsetting.model

interface CrawlSettingSettingAdapter {
    val domain: String
}
