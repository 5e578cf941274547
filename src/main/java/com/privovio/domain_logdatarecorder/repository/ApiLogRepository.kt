package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse

interface ApiLogRepository {

    /**
     * Stores one log; fails when domain or path is null.
     */
    suspend fun createApiLog(
        domain: String?,
        path: String?,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?
    ): Result<ApiLog>

    /**
     * The oldest [size] logs, oldest first.
     */
    suspend fun getLogsBySize(size: Int): Result<List<ApiLog>>

    /**
     * Deletes the logs that getLogsBySize(size) returns.
     */
    suspend fun deleteLogs(size: Int): Result<Unit>
}
