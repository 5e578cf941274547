/*
 * Fetches the Firebase messaging token by suspending on its completion callback, then saves it in
 * shared preferences before returning it inside a Result.
 */
package com.privovio.loginlibrary.module.async

import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CloudMessageTokenGetter(private val sharedPreferenceManager: LoginLibrarySharedPreferenceManager) :
    IGetCloudMessageToken {

    /**
     * runCatching turns the exception resumed in the failure branch into a failed Result, so it is
     * not thrown to the caller.
     */
    override suspend fun getToken() = kotlin.runCatching {
        suspendCancellableCoroutine<String> { cancellableContinuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The token is cached before resuming, so it is already stored when the caller
                    // receives it.
                    task.result.also { token ->
                        sharedPreferenceManager.notificationToken = token
                        cancellableContinuation.resume(token)
                    }
                } else {
                    // Falls back to an IllegalStateException when the task failed without
                    // reporting an exception.
                    cancellableContinuation.resumeWithException(
                        task.exception
                            ?: IllegalStateException("Cannot get firebase messaging token.")
                    )
                }
            }
        }
    }
}
