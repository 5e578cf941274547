package com.privovio.backend2.customgroup.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 customgroup 組件自定義設定的類別; domainUrl is read at each access.
 */
class CustomGroupSettingAdapterImpl(private val backendSetting: BackendSetting) : CustomGroupSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
