/*
 * Supplies the authorization component's backend domain by reading BackendSetting.domainUrl on
 * every access, without caching it.
 */
package com.privovio.backend2.authorization.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 authorization 組件自定義設定的類別
 *
 * @param backendSetting 串接後端的設定
 */
class AuthorizationSettingAdapterImpl(private val backendSetting: BackendSetting) : AuthorizationSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
