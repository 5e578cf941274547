package com.privovio.data_logdatarecorder.repository

import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSource
import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody.ApiReport
import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport
import com.privovio.domain_logdatarecorder.repository.ReportRepository

internal class ReportRepositoryImpl(
    private val logDataRemoteDataSource: LogDataRemoteDataSource
) : ReportRepository {

    /**
     * Each log becomes one entry of "cmlogs", carrying the client information with it.
     */
    override suspend fun uploadApiReport(apiLogReport: ApiLogReport): Result<Unit> {
        val client = apiLogReport.clientInformation
        val cmLogs = apiLogReport.apiLogs.map { log ->
            ApiReport(
                userId = log.userId,
                appId = client.appId,
                platform = client.platform.code,
                domain = log.domain,
                path = log.path,
                osVersion = client.osVersion,
                appVersion = client.appVersion,
                modelName = client.modelName,
                manufacturer = client.manufacturer,
                osName = client.osName,
                request = log.apiLogRequest?.run { ApiReport.Request(time, headers, query, body, action) },
                response = log.apiLogResponse?.run { ApiReport.Response(time, statusCode) },
                error = log.apiLogError?.run {
                    ApiReport.Error(time, errorMsg, statusCode, errorCode, errorPoint)
                }
            )
        }
        return logDataRemoteDataSource.uploadApiReport(UploadApiReportRequestBody(cmLogs))
    }
}
