/*
 * Asks the repository to delete logs with a fixed count of 100, and returns its Result.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

class DeleteApiLogsUseCase(
    private val apiLogRepository: ApiLogRepository
) {

    suspend operator fun invoke(): Result<Unit> = apiLogRepository.deleteLogs(100)
}
