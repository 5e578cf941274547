package com.privovio.backend2.profile.model

/**
 * 可提供 profile 組件使用的設定
 */
interface ProfileSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
