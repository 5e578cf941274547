package com.privovio.backend2.portal.model

/**
 * 可提供 portal 組件使用的設定
 */
interface PortalSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
