package com.privovio.backend2.profile.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 profile 組件自定義設定的類別; domainUrl is read at each access.
 */
class ProfileSettingAdapterImpl(private val backendSetting: BackendSetting) : ProfileSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
