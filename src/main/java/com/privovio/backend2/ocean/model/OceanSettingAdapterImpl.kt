/*
 * Implements OceanSettingAdapter by reading BackendSetting.domainUrl on each access instead of
 * caching it.
 */
package com.privovio.backend2.ocean.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

class OceanSettingAdapterImpl(
    private val setting: BackendSetting
) : OceanSettingAdapter {
    override val domain: String
        get() = setting.domainUrl
}
