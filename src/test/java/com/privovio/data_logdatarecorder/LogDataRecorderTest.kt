/*
 * Tests the API-log recorder with a Robolectric context, its database and the local upload server.
 * It covers storing and reading logs in order, deleting expired logs when the database opens,
 * deleting uploaded logs only after a successful upload, and the periodic upload worker. Before
 * each test the recorder is initialized with the same expiry parameter and upload domain. After
 * each test the database singleton is closed and cleared, so the next test opens a fresh one. Logs
 * go in through the locator's create use case and are read back through a repository built on the
 * current DAO.
 */
package com.privovio.data_logdatarecorder

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.privovio.data_logdatarecorder.datasource.db.LogDataRecorderDatabase
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Format
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Modifier
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.db.dao.param.TimeString
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity
import com.privovio.data_logdatarecorder.exception.UploadApiReportException
import com.privovio.data_logdatarecorder.gson.GsonSingleton
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.data_logdatarecorder.recorder.LogDataRecorderEnvironment
import com.privovio.data_logdatarecorder.repository.ApiLogRepositoryImpl
import com.privovio.data_logdatarecorder.servicelocator.CMoneyLogDataRecorderServiceLocator as Locator
import com.privovio.data_logdatarecorder.workermanager.UploadReportFactory
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LogUploadServer

@RunWith(RobolectricTestRunner::class)
class LogDataRecorderTest {
    private val context = RuntimeEnvironment.getApplication()
    // Logs older than seven days expire; "localtime" must be a modifier SQLite knows, or nothing does.
    private val param = StrftTimeParam(Format.UNIX_TIME, TimeString.NOW, Modifier.Days(7, "-"), Modifier.LOCAL_TIME)
    /**
     * Each test instance starts its own server, and tearDown stops it.
     */
    private val server = LogUploadServer().start()
    /**
     * A getter rather than a stored value, so after restartDatabase the next access opens the new
     * instance.
     */
    private val dao get() = LogDataRecorderDatabase.getInstance(context, param).apiLogDao()
    private val repository get() = ApiLogRepositoryImpl(GsonSingleton.INSTANCE, dao)

    /**
     * A successful call with every field set.
     */
    private val first = ApiLog(
        "https://a.example", "/one", "m1",
        ApiLogRequest(1L, mapOf("h" to "v"), "{}", mapOf("q" to "1"), "POST"), ApiLogResponse(2L, 200), null
    )
    /**
     * A call with no user, request or response, only a server-side error.
     */
    private val second = ApiLog("https://b.example", "/two", null, null, null, ApiLogError(3L, "boom", 9, 500, ApiLogError.ERROR_POINT_SERVER))

    @Before
    fun setUp() {
        // Initializes the recorder with the same param the DAO uses, and points uploads at this
        // test's server.
        LogDataRecorder.initialization(context, param)
        LogDataRecorderEnvironment.uploadDomain = server.url
    }

    @After
    fun tearDown() {
        server.stop()
        restartDatabase()
    }

    /** As a new process would: each test (and Robolectric's fresh files) gets its own database. */
    private fun restartDatabase() = LogDataRecorderDatabase::class.java.getDeclaredField("instance").run {
        isAccessible = true
        (get(null) as LogDataRecorderDatabase).close()
        set(null, null)
    }

    /**
     * Each log goes through the create use case followed by getOrThrow, so a rejected log fails
     * the test at that point.
     */
    private suspend fun record(vararg logs: ApiLog) = logs.forEach {
        Locator.getCreateApiLogUseCase()(it.domain, it.path, it.userId, it.apiLogRequest, it.apiLogResponse, it.apiLogError).getOrThrow()
    }

    /**
     * Int.MAX_VALUE as the size reads every stored log.
     */
    private suspend fun stored() = repository.getLogsBySize(Int.MAX_VALUE).getOrThrow()

    @Test
    fun logsAreStoredAndReadBackOldestFirstUpToTheSize() = runBlocking {
        // Three records are stored, and a read with size 2 returns the oldest two in insertion
        // order.
        record(first, second, first.copy(path = "/three"))
        assertEquals(listOf(first, second), repository.getLogsBySize(2).getOrThrow())
        // deleteLogs(2) removes those same two oldest logs, leaving only /three.
        repository.deleteLogs(2).getOrThrow()
        assertEquals(listOf(first.copy(path = "/three")), stored())
        // A log with a null domain is refused as a failed Result instead of being stored.
        assertTrue(Locator.getCreateApiLogUseCase()(null, "/p", null, null, null, null).isFailure)
    }

    @Test
    fun expiredLogsAreDeletedWhenTheDatabaseOpensAgain() = runBlocking {
        // createTime is in seconds, matching the UNIX_TIME format of the expiry parameter.
        val now = System.currentTimeMillis() / 1000
        withContext(Dispatchers.IO) {
            // One row is 30 days old and one is 1 day old, checked against the 7-day limit.
            listOf("old" to 30, "new" to 1).forEach { (domain, days) ->
                dao.insert(ApiLogEntity(domain = domain, path = "/", userId = null, request = null, response = null, error = null, createTime = now - days * 86400))
            }
        }
        // Expired rows are removed when the database opens, so it is closed and reopened before
        // reading.
        restartDatabase()
        assertEquals(listOf("new"), stored().map { it.domain })
    }

    @Test
    fun uploadSendsTheLogsAndDeletesThemOnlyOnSuccess() = runBlocking {
        record(first, second)
        val upload = Locator.getUploadApiReportUseCase()
        Locator.getCreateClientInformationUseCase()(ClientInformation.EMPTY) // as before any host set it, whatever ran before
        assertTrue(upload().exceptionOrNull() is IllegalStateException) // no client information yet
        Locator.getCreateClientInformationUseCase()(ClientInformation(Platform.Android, "1.0", "Android", "15", "maker", "model", 7)).getOrThrow()

        // A wrong path on the same server answers 404, so the upload fails with that code and
        // nothing is deleted.
        LogDataRecorderEnvironment.uploadDomain = server.url + "elsewhere/"
        assertEquals(404, (Locator.getUploadApiReportUseCase()().exceptionOrNull() as UploadApiReportException).code)
        assertEquals(2, stored().size)

        LogDataRecorderEnvironment.uploadDomain = server.url
        Locator.getUploadApiReportUseCase()().getOrThrow()
        // The logs reach the server in insertion order, one JSON object each.
        assertEquals(listOf("https://a.example", "https://b.example"), server.received.map { it["domain"].asString })
        val sent = server.received[0]
        // The fields come from the log and the client information: userId as memberId, the app id
        // 7, platform 2 for Platform.Android, the request method as action, and the response
        // status code.
        assertEquals(listOf("m1", "7", "2", "POST", "200"), listOf(sent["memberId"], sent["appId"], sent["platform"],
            sent["request"].asJsonObject["action"], sent["response"].asJsonObject["statusCode"]).map { it.asString })
        assertEquals("boom", server.received[1]["error"].asJsonObject["errorMsg"].asString)
        // After a successful upload the store is empty.
        assertEquals(emptyList<ApiLog>(), stored())
    }

    @Test
    fun periodicWorkerUploadsTheLogsUntilCancelled() = runBlocking {
        // A synchronous executor makes WorkManager's own tasks run synchronously within the test.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Locator.getCreateClientInformationUseCase()(ClientInformation(Platform.Android, "1.0", "Android", "15", "maker", "model", 7)).getOrThrow()
        record(first)
        // Enqueues unique periodic work under the name looked up next, and exactly one such work
        // item must exist.
        UploadReportFactory.enqueueInterval(context)
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("log_data_recorder_upload_task").get().single()
        // The test driver marks the constraints and the period delay as met, so the worker can run
        // now instead of waiting.
        WorkManagerTestInitHelper.getTestDriver(context)!!.run { setAllConstraintsMet(work.id); setPeriodDelayMet(work.id) }
        // The worker deletes the logs only after the server answered, so wait for both.
        repeat(100) { if (server.received.isEmpty() || stored().isNotEmpty()) Thread.sleep(50) }
        // Only the single recorded log, with path /one, was sent.
        assertEquals(listOf("/one"), server.received.map { it["path"].asString })
        assertEquals(emptyList<ApiLog>(), stored())
        // Cancelling the unique work leaves it in the CANCELLED state.
        UploadReportFactory.cancel(context)
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state)
    }
}
