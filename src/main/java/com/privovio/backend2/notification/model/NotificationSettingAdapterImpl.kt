package com.privovio.backend2.notification.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 notification 組件自定義設定的類別; domainUrl is read at each access.
 */
class NotificationSettingAdapterImpl(private val backendSetting: BackendSetting) : NotificationSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
