package com.privovio.backend2.customgroup2.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 customgroup2 組件自定義設定的類別; domainUrl is read at each access.
 */
class CustomGroup2SettingAdapterImpl(private val backendSetting: BackendSetting) : CustomGroup2SettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
