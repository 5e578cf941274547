package com.privovio.backend2.clientconfiguration.service.api

import com.google.gson.Gson
import com.google.gson.JsonElement

object ClientConfigInfoParser {

    /**
     * The configuration with its value parsed, or null when the key or value is missing or the
     * value is not JSON.
     */
    fun getClientConfigType(config: ClientConfigResponseBody.ClientConfigInfo, gson: Gson): ClientConfigType? {
        val key = config.key ?: return null
        val value = runCatching { gson.fromJson(config.value, JsonElement::class.java) }.getOrNull() ?: return null
        return ClientConfigType(ConfigKey(key), value)
    }
}
