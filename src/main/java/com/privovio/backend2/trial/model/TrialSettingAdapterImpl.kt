/*
 * Exposes a BackendSetting's domainUrl as the trial domain.
 */
package com.privovio.backend2.trial.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 *
 * @property setting Backend setting
 */
class TrialSettingAdapterImpl(
    private val setting: BackendSetting
) : TrialSettingAdapter {

    /**
     * Reads domainUrl on each access; TrialWeb's default URLs append paths like
     * "Authentication/trial-time/check" directly to it.
     */
    override val domain: String
        get() = setting.domainUrl
}
