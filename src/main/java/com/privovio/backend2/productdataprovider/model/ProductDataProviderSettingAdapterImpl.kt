/*
 * Supplies the product data provider domain by reading domainUrl from the wrapped BackendSetting
 * on each access, rather than copying it once.
 */
package com.privovio.backend2.productdataprovider.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

internal class ProductDataProviderSettingAdapterImpl(
    private val setting: BackendSetting
) : ProductDataProviderSettingAdapter {
    override val domain: String
        get() = setting.domainUrl
}
