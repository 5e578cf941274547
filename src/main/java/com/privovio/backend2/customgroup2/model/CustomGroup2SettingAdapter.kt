package com.privovio.backend2.customgroup2.model

/**
 * 可提供 customgroup2 組件使用的設定
 */
interface CustomGroup2SettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
