/*
 * Defines the JSON payload for uploading API reports: a list under "cmlogs", where each entry
 * describes one API call. An entry holds the user, app, platform, device and OS details, the
 * call's domain and path, and optional request, response and error parts. Gson's @SerializedName
 * sets each JSON key, so userId is written as "memberId".
 */
package com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport

import com.google.gson.annotations.SerializedName

internal data class UploadApiReportRequestBody(
    @SerializedName("cmlogs")
    val cmLogs: List<ApiReport>
) {
    /**
     * Request, response and error are each nullable, so one entry can carry any mix of them, from
     * none to all three.
     */
    data class ApiReport(
        @SerializedName("memberId")
        val userId: String?,

        @SerializedName("appId")
        val appId: Int,

        @SerializedName("platform")
        val platform: Int,

        @SerializedName("domain")
        val domain: String,

        @SerializedName("path")
        val path: String,

        @SerializedName("osVersion")
        val osVersion: String,

        @SerializedName("appVersion")
        val appVersion: String,

        @SerializedName("modelName")
        val modelName: String,

        @SerializedName("manufacturer")
        val manufacturer: String,

        @SerializedName("osName")
        val osName: String,

        @SerializedName("request")
        val request: Request?,

        @SerializedName("response")
        val response: Response?,

        @SerializedName("error")
        val error: Error?,
    ) {
        /**
         * Headers and query are flat string-to-string maps, so a repeated key holds only one
         * value; body is sent as a raw string.
         */
        data class Request(
            @SerializedName("timeAt")
            val timeAt: Long?,

            @SerializedName("headers")
            val headers: Map<String, String>?,

            @SerializedName("query")
            val query: Map<String, String>?,

            @SerializedName("body")
            val body: String?,

            @SerializedName("action")
            val action: String?,
        )

        data class Response(
            @SerializedName("timeAt")
            val timeAt: Long?,

            @SerializedName("statusCode")
            val statusCode: Int?,
        )

        data class Error(
            @SerializedName("timeAt")
            val timeAt: Long?,

            @SerializedName("errorMsg")
            val errorMsg: String?,

            @SerializedName("statusCode")
            val statusCode: Int?,

            @SerializedName("errorCode")
            val errorCode: Int?,

            @SerializedName("errorPoint")
            val errorPoint: Int?,
        )
    }
}
