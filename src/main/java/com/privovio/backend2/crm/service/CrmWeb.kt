/*
 * Public contract for creating a live chat. By default the URL is the domain followed directly by
 * CRM/livechat.
 */
package com.privovio.backend2.crm.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager

interface CrmWeb {

    val manager: GlobalBackend2Manager

    /**
     * No separator is added, so the domain needs its own trailing slash.
     */
    suspend fun createLiveChat(
        isPro: Boolean,
        domain: String = manager.crmSettingAdapter.domain,
        url: String = "${domain}CRM/livechat",
    ): Result<String>
}
