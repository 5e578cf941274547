/*
 * Supplies a fixed video channel service domain that ends with a slash.
 */
package com.privovio.backend2.videochannel.model

/**
 * 提供影音頻道相關資料實作
 */
class VideoChannelSettingAdapterImpl : VideoChannelSettingAdapter {

    override val domain: String
        get() = "https://www.video-channel.example/"
}
