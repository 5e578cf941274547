package com.privovio.domain_logdatarecorder.usecase.report

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport
import com.privovio.domain_logdatarecorder.repository.ReportRepository
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase

class UploadApiReportUseCase(
    private val getApiLogsUseCase: GetApiLogsUseCase,
    private val getClientInformationUseCase: GetClientInformationUseCase,
    private val deleteApiLogsUseCase: DeleteApiLogsUseCase,
    private val reportRepository: ReportRepository
) {

    /**
     * Sends the oldest logs with the client information and deletes them only once the upload
     * has succeeded. With no logs there is nothing to send; without client information it fails.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val apiLogs = getApiLogsUseCase().getOrThrow()
        if (apiLogs.isEmpty()) return@runCatching
        val clientInformation = getClientInformationUseCase().getOrThrow()
        check(!clientInformation.isEmpty()) { "Client information has not been created" }
        reportRepository.uploadApiReport(ApiLogReport(clientInformation, apiLogs)).getOrThrow()
        deleteApiLogsUseCase().getOrThrow()
    }
}
