/*
 * Calls LogDataService and turns the Retrofit Response into a Result.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import com.privovio.data_logdatarecorder.exception.UploadApiReportException

internal class LogDataRemoteDataSourceImpl(
    private val logDataService: LogDataService
) : LogDataRemoteDataSource {

    /**
     * A status outside 2xx fails with UploadApiReportException, a network error with its own
     * exception.
     */
    override suspend fun uploadApiReport(requestBody: UploadApiReportRequestBody): Result<Unit> =
        runCatching {
            val response = logDataService.uploadApiReport(requestBody)
            // Retrofit returns a non-2xx status as a Response rather than throwing, so it is
            // checked here. For example, a 500 becomes a failure holding UploadApiReportException
            // with code 500 and the status message.
            if (!response.isSuccessful) {
                throw UploadApiReportException(response.code(), response.message())
            }
        }
}
