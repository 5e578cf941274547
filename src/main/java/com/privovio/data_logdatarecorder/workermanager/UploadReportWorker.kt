/*
 * Runs one report upload each time WorkManager starts this worker and maps the outcome to a
 * WorkManager result. Success ends the run, cancellation propagates, and any other failure asks
 * for a retry.
 */
package com.privovio.data_logdatarecorder.workermanager

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.data_logdatarecorder.servicelocator.CMoneyLogDataRecorderServiceLocator
import com.privovio.domain_logdatarecorder.usecase.report.UploadApiReportUseCase
import kotlin.coroutines.cancellation.CancellationException

internal class UploadReportWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Resolved when the worker is constructed, so missing install state throws InstallException
     * from the constructor rather than from doWork.
     */
    private val uploadApiReportUseCase: UploadApiReportUseCase =
        CMoneyLogDataRecorderServiceLocator.getUploadApiReportUseCase()

    override suspend fun doWork(): Result {
        return try {
            uploadApiReportUseCase.invoke().getOrThrow()
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation stops the worker instead of being caught below
            // and turned into a retry.
            throw e
        } catch (e: Throwable) {
            Log.w("UploadReportWorker", "Report upload failed", e)
            // Any upload failure is retried under the backoff policy set when the work was
            // enqueued.
            Result.retry()
        }
    }
}
