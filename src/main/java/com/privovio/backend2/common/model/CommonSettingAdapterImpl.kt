package com.privovio.backend2.common.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 common 組件自定義設定的類別; domainUrl is read at each access.
 */
class CommonSettingAdapterImpl(private val backendSetting: BackendSetting) : CommonSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
