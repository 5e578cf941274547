/*
 * Defines the closed set of events the recorder accepts. Because the class is sealed, a `when`
 * over LogDataEvent can cover Initialization and CreateApiLog exhaustively without an else branch.
 */
package com.privovio.data_logdatarecorder.recorder

import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.data.information.Platform

/**
 * Log data will accept event
 */
sealed class LogDataEvent {

    /**
     * Platform and device details; every field is required and non-null.
     */
    data class Initialization(
        val platform: Platform,
        val appVersion: String,
        val osVersion: String,
        val osName: String,
        val manufacturer: String,
        val modelName: String,
        val appId: Int
    ) : LogDataEvent()

    /**
     * userId, request, response and error are all nullable, so one event may carry, say, only an
     * error with no response.
     */
    data class CreateApiLog(
        val domain: String,
        val path: String,
        val userId: String?,
        val apiLogRequest: ApiLogRequest?,
        val apiLogResponse: ApiLogResponse?,
        val apiLogError: ApiLogError?
    ) : LogDataEvent()

}
