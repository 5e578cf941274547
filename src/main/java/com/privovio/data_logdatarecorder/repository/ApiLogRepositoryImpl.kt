/*
 * Stores and reads API logs through ApiLogDao, turning each domain ApiLog into a row with its
 * request, response and error as Gson JSON, and back. Every method runs the blocking DAO call on
 * Dispatchers.IO and returns a Result. Errors from validation, SQLite or Gson therefore come back
 * as failures instead of being thrown.
 */
package com.privovio.data_logdatarecorder.repository

import com.google.gson.Gson
import com.privovio.data_logdatarecorder.datasource.db.dao.ApiLogDao
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiLogRepositoryImpl(
    private val gson: Gson,
    private val apiLogDao: ApiLogDao
) : ApiLogRepository {

    /**
     * A null [domain] or [path] fails requireNotNull before the insert, giving a failure with
     * IllegalArgumentException and no row.
     */
    override suspend fun createApiLog(
        domain: String?,
        path: String?,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?
    ): Result<ApiLog> = runCatchingIo {
        val apiLog = ApiLog(
            requireNotNull(domain) { "domain is null" },
            requireNotNull(path) { "path is null" },
            userId, apiLogRequest, apiLogResponse, apiLogError
        )
        // createTime drops the milliseconds: 12_345 ms gives 12 s.
        apiLogDao.insert(
            ApiLogEntity(
                domain = apiLog.domain,
                path = apiLog.path,
                userId = userId,
                request = apiLogRequest?.let(gson::toJson),
                response = apiLogResponse?.let(gson::toJson),
                error = apiLogError?.let(gson::toJson),
                createTime = System.currentTimeMillis() / 1000
            )
        )
        // Returns the ApiLog built above, not the stored row; the id that insert returns is
        // discarded.
        apiLog
    }

    override suspend fun getLogsBySize(size: Int): Result<List<ApiLog>> = runCatchingIo {
        // A null request, response or error stays null; the other values are parsed back with the
        // same Gson.
        apiLogDao.getLogsBySize(size).map {
            ApiLog(
                domain = it.domain,
                path = it.path,
                userId = it.userId,
                apiLogRequest = it.request?.let { json -> gson.fromJson(json, ApiLogRequest::class.java) },
                apiLogResponse = it.response?.let { json -> gson.fromJson(json, ApiLogResponse::class.java) },
                apiLogError = it.error?.let { json -> gson.fromJson(json, ApiLogError::class.java) }
            )
        }
    }

    override suspend fun deleteLogs(size: Int): Result<Unit> = runCatchingIo {
        // New rows get larger ids, so inserts between getLogsBySize and this call don't change
        // which [size] rows are deleted.
        apiLogDao.deleteLogs(size)
    }

    private suspend fun <T> runCatchingIo(block: () -> T): Result<T> =
        withContext(Dispatchers.IO) { runCatching(block) }
}
