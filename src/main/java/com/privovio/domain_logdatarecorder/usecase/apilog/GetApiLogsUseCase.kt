/*
 * Fetches API logs from the repository with a fixed size of 100, and passes its Result straight
 * through.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

class GetApiLogsUseCase(
    private val apiLogRepository: ApiLogRepository
) {

    suspend operator fun invoke(): Result<List<ApiLog>> = apiLogRepository.getLogsBySize(100)
}
