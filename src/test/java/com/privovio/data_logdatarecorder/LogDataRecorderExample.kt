/*
 * Runs the recorder end to end once, printing results instead of asserting them. It initializes
 * the recorder with a seven-day expiry, points uploads at the local upload server, and stores the
 * client information. It then records one successful and one failed API call, uploads them, and
 * prints what the server received and how many logs remain. Every step goes through the use cases
 * of the service locator, and the client information is stored before the upload, which fails
 * without it.
 */
package com.privovio.data_logdatarecorder

import com.privovio.data_logdatarecorder.datasource.db.dao.param.Format
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Modifier
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.db.dao.param.TimeString
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.data_logdatarecorder.recorder.LogDataRecorderEnvironment
import com.privovio.data_logdatarecorder.servicelocator.CMoneyLogDataRecorderServiceLocator
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LogUploadServer

/**
 * The README's example of the API-log recorder, under Robolectric, with the log upload stand-in as
 * its server: `mvn -B -q test -Dtest=LogDataRecorderExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class LogDataRecorderExample {

    @Test
    fun run() = runBlocking {
        // The server is started first so that its url exists when the upload domain is set.
        val server = LogUploadServer().start()
        val locator = CMoneyLogDataRecorderServiceLocator

        // The host's Application.onCreate(): logs expire after 7 days; reports go to the stand-in.
        LogDataRecorder.initialization(
            RuntimeEnvironment.getApplication(),
            StrftTimeParam(Format.UNIX_TIME, TimeString.NOW, Modifier.Days(7, "-"))
        )
        LogDataRecorderEnvironment.uploadDomain = server.url
        // The client information is stored once, and its fields are sent with every uploaded log.
        locator.getCreateClientInformationUseCase()(
            ClientInformation(Platform.Android, "1.0.0", "Android", "15", "Google", "Pixel 8", 1)
        )

        // Two API calls, recorded.
        val now = System.currentTimeMillis()
        // A successful call: the request at now, the response 120 ms later with status 200, and no
        // error.
        locator.getCreateApiLogUseCase()(
            "https://api.example", "/profile", "member-1",
            ApiLogRequest(now, mapOf("Accept" to "application/json"), null, mapOf("id" to "1"), "GET"),
            ApiLogResponse(now + 120, 200), null
        )
        // A failed call: no response, and an error 30 seconds after the request, marked as a
        // client-side error.
        locator.getCreateApiLogUseCase()(
            "https://api.example", "/posts", "member-1",
            ApiLogRequest(now + 500, null, """{"text":"hi"}""", null, "POST"), null,
            ApiLogError(now + 30500, "timeout", null, null, ApiLogError.ERROR_POINT_CLIENT)
        )
        // Both recorded calls are stored at this point, so this prints 2.
        println("stored before the upload: ${locator.getGetApiLogsUseCase()().getOrThrow().size}")

        // What the periodic worker of UploadReportFactory.enqueueInterval(context) runs.
        println("upload: ${locator.getUploadApiReportUseCase()()}")
        // The server keeps one JSON object for each uploaded log.
        server.received.forEach { println("the server got: $it") }
        // A successful upload deletes the logs it sent, so this count is 0.
        println("stored after the upload: ${locator.getGetApiLogsUseCase()().getOrThrow().size}")
        server.stop()
    }
}
