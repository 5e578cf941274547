/*
 * Gson target for the configuration list. Each entry keeps its value as raw JSON text until
 * ClientConfigInfoParser parses it.
 */
package com.privovio.backend2.clientconfiguration.service.api

import com.google.gson.annotations.SerializedName

/**
 * e.g. {"configs":[{"key":"k","value":"{\"a\":1}"}]}; each value is JSON text.
 */
data class ClientConfigResponseBody(
    @SerializedName("configs")
    val configs: List<ClientConfigInfo>
) {
    /**
     * Both fields are nullable; the parser returns null when the key is null or the value does not
     * parse.
     */
    data class ClientConfigInfo(
        @SerializedName("key")
        val key: String?,
        @SerializedName("value")
        val value: String?
    )
}
