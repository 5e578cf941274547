/*
 * Implements the mobile ocean setting adapter by reading values from a wrapped BackendSetting.
 */
package com.privovio.backend2.mobileocean.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * A deal to wrap [BackendSetting] class.
 */
class MobileOceanSettingAdapterImpl(
    private val setting: BackendSetting
) : MobileOceanSettingAdapter {

    /**
     * Read from the setting on each access, so later changes to its domainUrl are visible.
     */
    override val domain: String
        get() = setting.domainUrl
}
