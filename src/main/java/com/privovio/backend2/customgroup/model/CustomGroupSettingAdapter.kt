package com.privovio.backend2.customgroup.model

/**
 * 可提供 customgroup 組件使用的設定
 */
interface CustomGroupSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
