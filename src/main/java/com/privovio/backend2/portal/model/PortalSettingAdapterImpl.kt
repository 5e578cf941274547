package com.privovio.backend2.portal.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 portal 組件自定義設定的類別; domainUrl is read at each access.
 */
class PortalSettingAdapterImpl(private val backendSetting: BackendSetting) : PortalSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
