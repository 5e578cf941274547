/*
 * Sends this device's current Firebase push token to NotificationWeb.updateGuestPushToken as the
 * guest's token. The call's outcome becomes a WorkManager Result, and the worker reads no input
 * data.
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
 * 更新訪客的 push token
 * 取不到 push token 或已重試超過一次時回傳失敗，api 失敗時重試
 */
class AddGuestTokenWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Koin resolves this lazily, on first use after the token and attempt checks.
     */
    private val notificationWeb by inject<NotificationWeb>()
    override suspend fun doWork(): Result {
        // Any exception while fetching the token becomes null and so ends in failure below.
        val pushToken = runCatching {
            FirebaseMessaging.getInstance().token.await()
        }.getOrNull()
        // runAttemptCount starts at 0, so attempts 0 and 1 reach the api and a run with count 2
        // fails. The api is therefore called at most twice.
        if (pushToken.isNullOrEmpty()) {
            return Result.failure()
        } else if (runAttemptCount > 1) {
            // 重試超過一次即放棄
            return Result.failure()
        }
        val notificationWebResult =
            notificationWeb.updateGuestPushToken(pushToken)

        // An api failure schedules another run, which the attempt check caps.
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
