/*
 * Retrofit interface for the report upload, built from a Retrofit passed in by the caller.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LogDataService {

    /**
     * "logs" has no leading slash, so it is appended to the base URL's path.
     */
    @POST("logs")
    suspend fun uploadApiReport(@Body body: UploadApiReportRequestBody): Response<Unit>

    companion object {
        // Each call creates a new service proxy.
        fun getInstance(retrofit: Retrofit): LogDataService = retrofit.create(LogDataService::class.java)
    }
}
