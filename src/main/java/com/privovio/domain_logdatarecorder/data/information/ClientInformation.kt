/*
 * Holds the client's platform, app, OS and device details, plus an EMPTY sentinel for unknown
 * values.
 */
package com.privovio.domain_logdatarecorder.data.information

/**
 * 用戶資訊
 */
data class ClientInformation(
    val platform: Platform,
    val appVersion: String,
    val osName: String,
    val osVersion: String,
    val manufacturer: String,
    val modelName: String,
    val appId: Int
) {

    /**
     * Uses data-class equality, so any instance whose fields all match EMPTY, including
     * Platform.Other(-1), counts as empty.
     */
    fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = ClientInformation(
            platform = Platform.Other(-1),
            appVersion = "",
            osName = "",
            osVersion = "",
            manufacturer = "",
            modelName = "",
            appId = -1
        )
    }
}
