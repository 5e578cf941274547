package com.privovio.backend2.forumocean.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 提供給 forumocean 組件自定義設定的類別; domainUrl is read at each access.
 */
class ForumOceanSettingAdapterImpl(private val backendSetting: BackendSetting) : ForumOceanSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
    override val pathName: String = "ForumOcean/"
}
