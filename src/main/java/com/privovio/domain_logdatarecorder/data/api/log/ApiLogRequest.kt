package com.privovio.domain_logdatarecorder.data.api.log

/**
 * Api Log Request
 *
 * @property time Long?
 * @property headers Map<String, String>?
 * @property body String?
 * @property query Map<String, String>?
 * @property action String?
 * @constructor
 */
data class ApiLogRequest(
    val time: Long?,
    val headers: Map<String, String>?,
    val body: String?,
    val query: Map<String, String>?,
    val action: String?
)
