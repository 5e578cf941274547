package com.privovio.backend2.clientconfiguration.service.api

/**
 * A configuration's key as the server names it.
 */
data class ConfigKey(val stringValue: String)
