package com.privovio.backend2.virtualtrading2.model

/**
 * 可提供 virtualtrading2 組件使用的設定
 */
interface VirtualTrading2SettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
