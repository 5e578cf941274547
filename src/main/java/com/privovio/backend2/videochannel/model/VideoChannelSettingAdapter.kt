package com.privovio.backend2.videochannel.model

/**
 * 提供影音頻道相關資料
 */
interface VideoChannelSettingAdapter {

    /**
     * 影音頻道服務的 Domain
     *
     * 範例：https://www.video-channel.example/
     */
    val domain: String
}
