/*
 * Background job that reads the device's Firebase messaging token and uploads it as the member
 * push token through the NotificationWeb injected by Koin.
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

class AddMemberTokenWorker(context: Context,
                           workerParameters: WorkerParameters)
    :CoroutineWorker(appContext = context, params = workerParameters), KoinComponent {
    private val notificationWeb: NotificationWeb by inject()
    override suspend fun doWork(): Result {
        //Get firebase token
        val token: String? =
            try {
                FirebaseMessaging.getInstance().token.await()
            } catch (exception: Throwable) { null }
        // If fetching the token throws or returns an empty token, the work ends at once with
        // failure and is not retried.
        if (token.isNullOrEmpty()) {
            return Result.failure()
        }
        // runAttemptCount starts at 0, so only the first two runs reach the upload; a third run
        // (count 2) fails instead of retrying again.
        if(runAttemptCount > 1){
            return Result.failure()
        }

        return notificationWeb.updateMemberPushToken(token = token)
            .map { return Result.success() }
            .getOrElse { return Result.retry() }
    }
}
