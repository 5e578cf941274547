package com.privovio.backend2.virtualtrading2.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 virtualtrading2 組件自定義設定的類別; domainUrl is read at each access.
 */
class VirtualTrading2SettingAdapterImpl(private val backendSetting: BackendSetting) : VirtualTrading2SettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
