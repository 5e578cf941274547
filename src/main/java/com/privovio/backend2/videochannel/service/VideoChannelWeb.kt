package com.privovio.backend2.videochannel.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.videochannel.service.api.YoutubeVideo

/**
 * 影音頻道 Web 服務
 */
interface VideoChannelWeb {

    /**
     * Default arguments read the domain from this manager; the default url joins it to the path
     * without a separator, so domain must end with a slash.
     */
    val manager: GlobalBackend2Manager

    /**
     * 以 Youtube channelId 取得相對應的影片列表
     *
     * @param youtubeChannelId Youtube 頻道的 ID
     * @param amount 告訴服務要傳幾個影片回來
     * @param time 搜尋特定毫秒後的時間區間，向前取 amount 個影片的意思
     * @param domain 服務的網址
     * @param url 此服務的 API 網址，預設以 domain 為前綴
     */
    suspend fun getYoutubeVideos(
        youtubeChannelId: String,
        amount: Int?,
        time: Long?,
        domain: String = manager.videoChannelSettingAdapter.domain,
        url: String = "${domain}" +
            "podcast/api/v1/VideoChannel/" +
            "$youtubeChannelId/videos"
    ): Result<List<YoutubeVideo>>
}
