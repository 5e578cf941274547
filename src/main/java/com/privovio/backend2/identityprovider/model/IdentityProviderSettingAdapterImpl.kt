package com.privovio.backend2.identityprovider.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 identityprovider 組件自定義設定的類別; domainUrl is read at each access.
 */
class IdentityProviderSettingAdapterImpl(private val backendSetting: BackendSetting) : IdentityProviderSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
