/*
 * Adapts a BackendSetting by reading its domainUrl on every access, so nothing is cached.
 */
package com.privovio.backend2.clientconfiguration.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

class ClientConfigurationSettingAdapterImpl(private val setting: BackendSetting) : ClientConfigurationSettingAdapter {

    override val domain: String
        get() = setting.domainUrl
}
