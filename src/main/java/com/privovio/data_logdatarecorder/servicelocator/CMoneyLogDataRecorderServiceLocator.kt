/*
 * Builds the log recorder's use cases on demand by wiring repositories to their local and remote
 * data sources. Gson, OkHttp, Retrofit, the Retrofit service and the client information repository
 * come from their singleton holders. Every other repository, data source and use case is created
 * anew on each call. Two pieces of shared state, the application context and the expired-log query
 * param, must be set through the internal setters before any API-log or upload use case is
 * requested; otherwise those getters throw InstallException. The client information use cases need
 * neither value.
 */
package com.privovio.data_logdatarecorder.servicelocator

import android.content.Context
import com.privovio.data_logdatarecorder.datasource.db.LogDataRecorderDatabase
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSource
import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSourceImpl
import com.privovio.data_logdatarecorder.datasource.remote.LogDataService
import com.privovio.data_logdatarecorder.datasource.remote.OkHttpSingleton
import com.privovio.data_logdatarecorder.datasource.remote.RetrofitSingleton
import com.privovio.data_logdatarecorder.exception.InstallException
import com.privovio.data_logdatarecorder.gson.GsonSingleton
import com.privovio.data_logdatarecorder.repository.ApiLogRepositoryImpl
import com.privovio.data_logdatarecorder.repository.ClientInformationRepositoryImpl
import com.privovio.data_logdatarecorder.repository.ReportRepositoryImpl
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository
import com.privovio.domain_logdatarecorder.repository.ReportRepository
import com.privovio.domain_logdatarecorder.usecase.apilog.CreateApiLogUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.report.UploadApiReportUseCase
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object CMoneyLogDataRecorderServiceLocator {

    // application context to init cmoney log datasource
    private var context: Context? = null

    /**
     * param to delete expired api logs
     */
    private var deleteExpiredApiLogsQueryParam: StrftTimeParam? = null

    internal fun setApplicationContext(context: Context) {
        // Keeps the application context rather than the caller's, so the stored reference outlives
        // any short-lived component that passed it in.
        this.context = context.applicationContext
    }

    @Throws(InstallException::class)
    internal fun getApplicationContent(): Context {
        // Throws until setApplicationContext has run, so every database-backed getter fails with
        // InstallException instead of working without a context.
        return context ?: throw InstallException()
    }

    @Throws(InstallException::class)
    internal fun getDeleteExpiredApiLogsQueryParam(): StrftTimeParam{
        // Throws until setDeleteExpiredApiLogsQueryParam has run; the database cannot be obtained
        // without this param.
        return deleteExpiredApiLogsQueryParam ?: throw InstallException()
    }

    private fun getGson(): Gson {
        return GsonSingleton.INSTANCE
    }

    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpSingleton.INSTANCE
    }

    private fun getRetrofit(): Retrofit {
        return RetrofitSingleton.getInstance(
            okHttpClient = getOkHttpClient(),
            gson = getGson()
        )
    }

    private fun getLogDataService(): LogDataService {
        return LogDataService.getInstance(getRetrofit())
    }

    private fun getLogDataRemoteDataSource(): LogDataRemoteDataSource {
        return LogDataRemoteDataSourceImpl(getLogDataService())
    }

    @Throws(InstallException::class)
    private fun getLogDataRecorderDatabase(): LogDataRecorderDatabase {
        // Both prerequisites are read here, so an InstallException from either one reaches every
        // API-log use case and the upload use case through getApiLogRepository.
        return LogDataRecorderDatabase.getInstance(
            context = getApplicationContent(),
            param = getDeleteExpiredApiLogsQueryParam()
        )
    }

    private fun getClientInformationRepository(): ClientInformationRepository{
        return ClientInformationRepositoryImpl.INSTANCE
    }

    @Throws(InstallException::class)
    private fun getApiLogRepository(): ApiLogRepository {
        // A new repository is made on each call, but each one wraps the DAO of the database
        // returned above.
        return ApiLogRepositoryImpl(
            gson = getGson(),
            apiLogDao = getLogDataRecorderDatabase().apiLogDao()
        )
    }

    private fun getReportRepository(): ReportRepository {
        return ReportRepositoryImpl(getLogDataRemoteDataSource())
    }

    fun getGetClientInformationUseCase(): GetClientInformationUseCase {
        return GetClientInformationUseCase(getClientInformationRepository())
    }

    fun getCreateClientInformationUseCase(): CreateClientInformationUseCase {
        return CreateClientInformationUseCase(getClientInformationRepository())
    }

    @Throws(InstallException::class)
    fun getCreateApiLogUseCase(): CreateApiLogUseCase {
        return CreateApiLogUseCase(getApiLogRepository())
    }

    @Throws(InstallException::class)
    fun getGetApiLogsUseCase(): GetApiLogsUseCase {
        return GetApiLogsUseCase(getApiLogRepository())
    }

    @Throws(InstallException::class)
    fun getDeleteApiLogsUseCase(): DeleteApiLogsUseCase {
        return DeleteApiLogsUseCase(getApiLogRepository())
    }

    @Throws(InstallException::class)
    fun getUploadApiReportUseCase(): UploadApiReportUseCase {
        // One call builds two separate API-log repositories, through the get and delete use cases.
        // The report repository only needs the network stack, so any InstallException comes from
        // the first two use cases.
        return UploadApiReportUseCase(
            getGetApiLogsUseCase(),
            getGetClientInformationUseCase(),
            getDeleteApiLogsUseCase(),
            getReportRepository()
        )
    }

    /**
     * Nothing stops a second call; a later value replaces the earlier one for every later database
     * lookup.
     */
    internal fun setDeleteExpiredApiLogsQueryParam(param: StrftTimeParam) {
        deleteExpiredApiLogsQueryParam = param
    }
}
