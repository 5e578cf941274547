/*
 * Adapts BackendSetting to CommonUseSettingAdapter, reading domainUrl on every access rather than
 * caching it.
 */
package com.privovio.backend2.commonuse.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

class CommonUseSettingAdapterImpl(private val setting: BackendSetting) : CommonUseSettingAdapter {
    override val domain: String
        get() = setting.domainUrl
}
