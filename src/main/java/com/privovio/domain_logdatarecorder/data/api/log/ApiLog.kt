package com.privovio.domain_logdatarecorder.data.api.log

/**
 * Api Log
 * @property domain String
 * @property path String
 * @property userId String?
 * @property apiLogRequest ApiLogRequest?
 * @property apiLogResponse ApiLogResponse?
 * @property apiLogError ApiLogError?
 * @constructor
 */
data class ApiLog(
    val domain: String,
    val path: String,
    val userId: String?,
    val apiLogRequest: ApiLogRequest?,
    val apiLogResponse: ApiLogResponse?,
    val apiLogError: ApiLogError?
)
