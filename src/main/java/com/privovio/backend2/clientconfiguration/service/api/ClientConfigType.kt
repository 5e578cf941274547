package com.privovio.backend2.clientconfiguration.service.api

import com.google.gson.JsonElement

/**
 * One configuration: its key and its parsed JSON value.
 */
data class ClientConfigType(val key: ConfigKey, val value: JsonElement)
