package com.privovio.backend2.chipk.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 chipk 組件自定義設定的類別; domainUrl is read at each access.
 */
class ChipKSettingAdapterImpl(private val backendSetting: BackendSetting) : ChipKSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
