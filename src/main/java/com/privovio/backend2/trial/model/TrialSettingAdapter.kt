package com.privovio.backend2.trial.model

/**
 * Trial settings
 *
 */
interface TrialSettingAdapter {
    /**
     * Web domain
     */
    val domain: String
}
