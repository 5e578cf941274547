package com.privovio.backend2.identityprovider.model

/**
 * 可提供 identityprovider 組件使用的設定
 */
interface IdentityProviderSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String
}
