package com.privovio.data_logdatarecorder.workermanager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * An api that help to generate the worker to upload api log reporting info to Server.
 *
 * <pre>
 * Create background task
 *
 * <code>
 * val context = this
 * val logDataFactory = UploadReportFactory
 * logDataFactory.enqueueInterval(context)
 * </code>
 *
 * Cancel the task
 * <code>
 * UploadReportFactory.cancel(context)
 * </code>
 * </pre>
 */
class UploadReportFactory private constructor() {
    companion object {
        private const val UPLOAD_UNIQUE_NAME = "log_data_recorder_upload_task"

        fun enqueueInterval(context: Context) {
            // The upload runs only while a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()

            // Repeats every 30 minutes with a 15-minute flex window, so each run happens within
            // the last 15 minutes of its 30-minute period.
            val request = PeriodicWorkRequestBuilder<UploadReportWorker>(
                30, TimeUnit.MINUTES,
                15, TimeUnit.MINUTES
            ).setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(
                    UPLOAD_UNIQUE_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    request
                )
        }

        fun cancel(context: Context) {
            // Cancels by the same unique name used in enqueueInterval.
            WorkManager.getInstance(context).cancelUniqueWork(UPLOAD_UNIQUE_NAME)
        }
    }
}
