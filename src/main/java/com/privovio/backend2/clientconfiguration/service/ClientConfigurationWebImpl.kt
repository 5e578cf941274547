/*
 * Runs the configuration fetch on the IO dispatcher: keys are turned into their string values and
 * posted, the checked body's configs are parsed into typed entries, and exceptions come back as a
 * failed Result.
 */
package com.privovio.backend2.clientconfiguration.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.clientconfiguration.service.api.ClientConfigInfoParser
import com.privovio.backend2.clientconfiguration.service.api.ClientConfigType
import com.privovio.backend2.clientconfiguration.service.api.ConfigKey
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class ClientConfigurationWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: ClientConfigurationService,
    private val jsonParser: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : ClientConfigurationWeb {

    override suspend fun getConfig(
        list: List<ConfigKey>,
        domain: String,
        url: String
    ): Result<List<ClientConfigType>> = withContext(dispatcher.io()) {
        // Network, response-check and parse exceptions become Result.failure instead of reaching
        // the caller.
        runCatching {
            // An empty key list still sends a request, with an empty list as body.
            val keys = list.map { it.stringValue }
            // The result may hold fewer entries than keys sent, or none at all.
            service.getConfig(
                url = url,
                keys = keys
            ).checkResponseBody(jsonParser).configs.mapNotNull { config ->
                // Entries the parser cannot map to a known type are dropped
                ClientConfigInfoParser.getClientConfigType(config, jsonParser)
            }
        }
    }
}
