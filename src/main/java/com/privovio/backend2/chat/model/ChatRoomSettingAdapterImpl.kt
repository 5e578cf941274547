package com.privovio.backend2.chat.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 chat 組件自定義設定的類別; domainUrl is read at each access.
 */
class ChatRoomSettingAdapterImpl(private val backendSetting: BackendSetting) : ChatRoomSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
