package com.privovio.domain_logdatarecorder.data.api.log

/**
 *
 * @property time Long?
 * @property errorMsg String?
 * @property errorCode Int?
 * @property statusCode Int?
 * @property errorPoint Int?
 * @constructor
 */
data class ApiLogError(
    val time: Long?,
    val errorMsg: String?,
    val errorCode: Int?,
    val statusCode: Int?,
    val errorPoint: Int?,
) {
    /**
     * Values stored in errorPoint, marking whether the failure arose on the server or the client.
     */
    companion object {
        const val ERROR_POINT_SERVER = 1
        const val ERROR_POINT_CLIENT = 2
    }
}
