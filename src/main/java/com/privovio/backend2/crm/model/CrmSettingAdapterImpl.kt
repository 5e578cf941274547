/*
 * Reads domainUrl from BackendSetting on every access, so setting changes apply immediately.
 */
package com.privovio.backend2.crm.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

internal class CrmSettingAdapterImpl(private val backendSetting: BackendSetting) : CrmSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
