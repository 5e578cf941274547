/*
 * Supplies the domain by reading backendSetting.domainUrl on each access, never caching it.
 */
package com.privovio.backend2.emilystock.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

class EmilyStockSettingAdapterImpl(private val backendSetting: BackendSetting) : EmilyStockSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
