package com.privovio.domain_logdatarecorder.data.api.log

/**
 * Api Log Response
 *
 * @property time Long?
 * @property statusCode Int?
 * @constructor
 */
data class ApiLogResponse(
    val time: Long?,
    val statusCode: Int?,
)
