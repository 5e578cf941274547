/*
 * Builds and enqueues one-time WorkManager jobs that report notification arrivals and clicks, and
 * that refresh guest or member push tokens. Each public function packs its arguments into Data
 * under fixed string keys. It then passes the worker class to the private reified enqueue helper.
 * That helper applies the shared exponential backoff and submits the request through the
 * application context.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.annotation.IntRange
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Notify worker factory
 * Handle to upload log to notify system:
 * 1. Arrive count
 * 2. Clicked count
 * 3. Member token
 * 4. Guest token
 */
class PushNotificationLogWorkerFactory {
    companion object {

        /**
         * Add arrive count
         */
        @JvmStatic
        fun enqueueArriveCount(context: Context,
                               sn: Long?,
                               title: String,
                               content: String,
                               analyticsLabels: List<String>,
                               @IntRange(from = 0) createTime: Long = 0) {
            // A null sn is stored as 0 and createTime defaults to 0, so a missing value and an
            // explicit zero look the same in the Data.
            val inputData = Data.Builder()
                .putLong("cmoney-library:notify:sn", sn ?: 0)
                .putString("cmoney-library:notify:title", title)
                .putString("cmoney-library:notify:content", content)
                .putStringArray("cmoney-library:notify:analytics-labels", analyticsLabels.toTypedArray())
                .putLong("cmoney-library:notify:create-time", createTime)
                .build()

            enqueue<AddArriveCountWorker>(context, inputData)
        }

        /**
         * Add clicked count
         */
        @JvmStatic
        fun enqueueClickedCount(context: Context,
                                sn: Long?,
                                title: String,
                                content: String,
                                analyticsLabels: List<String>,
                                @IntRange(from = 0) createTime: Long = 0) {
            // This uses the same keys and null handling as enqueueArriveCount; only the worker
            // class that receives the Data differs.
            val inputData = Data.Builder()
                .putLong("cmoney-library:notify:sn", sn ?: 0)
                .putString("cmoney-library:notify:title", title)
                .putString("cmoney-library:notify:content", content)
                .putStringArray("cmoney-library:notify:analytics-labels", analyticsLabels.toTypedArray())
                .putLong("cmoney-library:notify:create-time", createTime)
                .build()

            enqueue<AddClickCountWorker>(context, inputData)
        }

        /**
         * Update guest token
         */
        @JvmStatic
        fun enqueueGuestToken(context: Context) {
            val inputData = Data.Builder()
                .build()

            enqueue<AddGuestTokenWorker>(context, inputData)
        }

        /**
         * Update member token
         */
        @JvmStatic
        fun enqueueMemberToken(context: Context) {
            // The input is empty because AddMemberTokenWorker fetches the Firebase token itself.
            val inputData = Data.Builder()
                .build()

            enqueue<AddMemberTokenWorker>(context, inputData)
        }


        /**
         * The reified T lets callers name the worker as a type argument, and T::class.java turns
         * it into the class that WorkManager instantiates.
         */
        private inline fun <reified T: CoroutineWorker> enqueue(context: Context,
                                                                inputData: Data) {
            val workRequest = OneTimeWorkRequest.Builder(T::class.java)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()
            // The application context is used so the request does not keep hold of the possibly
            // shorter-lived context the caller passed in.
            WorkManager.getInstance(context.applicationContext)
                .enqueue(workRequest)
        }
    }
}
