package com.privovio.backend2.authorization.model

/**
 * 可提供 authorization 組件使用的設定
 */
interface AuthorizationSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
