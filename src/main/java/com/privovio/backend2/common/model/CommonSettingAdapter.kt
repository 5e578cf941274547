package com.privovio.backend2.common.model

/**
 * 可提供 common 組件使用的設定
 */
interface CommonSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
