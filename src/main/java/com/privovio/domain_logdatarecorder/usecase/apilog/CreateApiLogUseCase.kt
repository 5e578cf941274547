/*
 * Passes all the nullable log fields to the repository to create one API log, and returns that log
 * wrapped in a Result.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

class CreateApiLogUseCase(
    private val apiLogRepository: ApiLogRepository
) {

    suspend operator fun invoke(
        domain: String?,
        path: String?,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?
    ): Result<ApiLog> {
        return try {
            // getOrThrow turns a failed repository Result into an exception, so the catch below
            // handles it together with any exception the call itself throws.
            val apiLog = apiLogRepository.createApiLog(domain, path, userId, apiLogRequest, apiLogResponse, apiLogError)
                .getOrThrow()
            Result.success(apiLog)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
