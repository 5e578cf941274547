package com.privovio.backend2.notification.model

/**
 * 可提供 notification 組件使用的設定
 */
interface NotificationSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
