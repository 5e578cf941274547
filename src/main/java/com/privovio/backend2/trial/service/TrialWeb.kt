package com.privovio.backend2.trial.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.trial.service.api.checktrialtime.CheckTrialTimeResponseBody
import com.privovio.backend2.trial.service.api.gettrialquota.GetTrialQuotaResponseBody
import com.privovio.backend2.trial.service.api.setquotause.SetQuotaUseResponseBody

/**
 * Trial web
 *
 */
internal interface TrialWeb {

    /**
     * Global backend2 manager
     */
    val manager: GlobalBackend2Manager

    /**
     * Check trial has effect or not
     *
     * @param trialKey service trial key
     * @param domain domain
     * @param url url
     * @return CheckTrialTimeResponse
     */
    suspend fun checkTrialTime(
        trialKey: String,
        domain: String = manager.trialSettingAdapter.domain,
        url: String = domain + "Authentication/trial-time/check"
    ): kotlin.Result<CheckTrialTimeResponseBody>

    /**
     * Get quotas
     *
     * @param trialKey service trial key
     * @param domain domain
     * @param url url
     * @return GetTrialQuotaResponseBody
     */
    suspend fun getQuotaTime(
        trialKey: String,
        domain: String = manager.trialSettingAdapter.domain,
        url: String = domain + "Authentication/trial-quota/get"
    ): kotlin.Result<GetTrialQuotaResponseBody>

    /**
     * Use time quota
     *
     * @param trialKey service trial key
     * @param quotaUsed used quota
     * @param domain domain
     * @param url url
     * @return SetQuotaUseResponseBody
     */
    suspend fun setQuotaTimeUse(
        trialKey: String,
        quotaUsed: Int,
        domain: String = manager.trialSettingAdapter.domain,
        url: String = domain + "Authentication/trial-quota/time/use"
    ): kotlin.Result<SetQuotaUseResponseBody>

    /**
     * Use usage quota
     *
     * @param trialKey service trial key
     * @param domain domain
     * @param url url
     * @return SetQuotaUseResponseBody
     */
    suspend fun setQuotaUsageUse(
        trialKey: String,
        domain: String = manager.trialSettingAdapter.domain,
        url: String = domain + "Authentication/trial-quota/usage/use"
    ): kotlin.Result<SetQuotaUseResponseBody>

}
