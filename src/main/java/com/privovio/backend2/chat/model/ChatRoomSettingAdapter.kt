package com.privovio.backend2.chat.model

/**
 * 可提供 chat 組件使用的設定
 */
interface ChatRoomSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
