package com.privovio.backend2.cellphone.model

/**
 * 可提供 cellphone 組件使用的設定
 */
interface CellphoneSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
