package com.privovio.backend2.chipk.model

/**
 * 可提供 chipk 組件使用的設定
 */
interface ChipKSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
