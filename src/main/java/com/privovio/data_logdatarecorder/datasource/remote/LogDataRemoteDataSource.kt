/*
 * Contract for sending one API report, with any failure returned in the Result rather than thrown.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody

internal interface LogDataRemoteDataSource {
    suspend fun uploadApiReport(requestBody: UploadApiReportRequestBody): Result<Unit>
}
