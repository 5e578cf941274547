/*
 * Uploads one report of API logs with its client information.
 */
package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport

interface ReportRepository {
    suspend fun uploadApiReport(apiLogReport: ApiLogReport): Result<Unit>
}
