/*
 * Reports a notification click to the backend. doWork reads the notification's fields from the
 * worker's input data and fetches the device's Firebase push token. It passes both to
 * NotificationWeb.updateClickCount and turns the call's outcome into a WorkManager Result.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.backend2.notification.service.NotificationWeb
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 以 push token 執行新增點擊數 api
 * 取不到 push token 或已重試超過一次時回傳失敗，api 失敗時重試
 */
class AddClickCountWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Koin resolves this lazily, so the lookup happens only once doWork gets past the token and
     * attempt checks.
     */
    private val notificationWeb by inject<NotificationWeb>()

    override suspend fun doWork(): Result {
        // Absent keys fall back to 0, an empty string or an empty list, and those defaults are
        // still sent to the api.
        val notificationSn: Long =
            inputData.getLong("cmoney-library:notify:sn", 0L)
        val title: String = inputData.getString("cmoney-library:notify:title") ?: ""
        val content: String = inputData.getString("cmoney-library:notify:content") ?: ""
        val label: List<String> =
            inputData.getStringArray("cmoney-library:notify:analytics-labels")?.toList() ?: emptyList()
        val createTime: Long =
            inputData.getLong("cmoney-library:notify:create-time", 0L)
        // Any exception while fetching the token becomes null, which the check below turns into a
        // failed Result instead of a crash.
        val pushToken = runCatching {
            FirebaseMessaging.getInstance().token.await()
        }.getOrNull()

        if (pushToken.isNullOrEmpty()) {
            return Result.failure()
        } else if (runAttemptCount > 1) {
            // runAttemptCount starts at 0, so attempts 0 and 1 call the api and a run with count 2
            // stops here. The api is therefore called at most twice, though the token is still
            // fetched on that last run.
            return Result.failure()
        }

        val notificationWebResult = notificationWeb.updateClickCount(
            sn = notificationSn,
            pushToken = pushToken,
            notificationTitle = title,
            notificationContent = content,
            analyticsLabels = label,
            createTime = createTime
        )

        // An api failure asks WorkManager to run the worker again, and the attempt check above
        // caps how often that happens.
        return notificationWebResult.fold(
            onSuccess = {
                Result.success()
            },
            onFailure = {
                Result.retry()
            }
        )
    }
}
