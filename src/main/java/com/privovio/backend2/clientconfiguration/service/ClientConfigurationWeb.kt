/*
 * Declares the public entry point for fetching client configurations, with defaults that build the
 * endpoint from the manager's domain.
 */
package com.privovio.backend2.clientconfiguration.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.clientconfiguration.service.api.ClientConfigType
import com.privovio.backend2.clientconfiguration.service.api.ConfigKey

interface ClientConfigurationWeb {

    /**
     * Defaults are evaluated per call and joined with no separator, e.g. domain "D/" gives
     * "D/ClientConfiguration/api/config/get", so the domain must end with a slash.
     */
    val manager: GlobalBackend2Manager

    /**
     * Fetches the client configurations for the given keys.
     *
     * @param list [ConfigKey]
     */
    suspend fun getConfig(
        list: List<ConfigKey>,
        domain: String = manager.clientConfigurationSettingAdapter.domain,
        url: String = "${domain}ClientConfiguration/api/config/get"
    ): Result<List<ClientConfigType>>
}
