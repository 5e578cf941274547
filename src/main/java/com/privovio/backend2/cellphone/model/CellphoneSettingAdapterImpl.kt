package com.privovio.backend2.cellphone.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 cellphone 組件自定義設定的類別; domainUrl is read at each access.
 */
class CellphoneSettingAdapterImpl(private val backendSetting: BackendSetting) : CellphoneSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
