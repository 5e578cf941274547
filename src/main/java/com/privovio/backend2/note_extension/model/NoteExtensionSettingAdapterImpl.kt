/*
 * Supplies the domain by reading the backend setting's domainUrl through a getter, so each access
 * reads it again instead of caching it.
 */
package com.privovio.backend2.note_extension.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

internal class NoteExtensionSettingAdapterImpl(
    private val setting: BackendSetting
) : NoteExtensionSettingAdapter {
    override val domain: String
        get() = setting.domainUrl
}
