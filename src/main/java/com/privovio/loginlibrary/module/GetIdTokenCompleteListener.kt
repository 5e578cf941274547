/*
 * Turns Firebase's callback-based id-token request into a suspending call and uses it for guest
 * login. ThirdPartyAnonymousLoginImpl gets or creates a Firebase user, then suspends until
 * GetIdTokenCompleteListener resumes it with the token or an error.
 */
package com.privovio.loginlibrary.module

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.tasks.await

/**
 * 用來將getIdToken的callback轉換為coroutine的callback
 * @param continuation 等待IdToken的Coroutine
 */
private class GetIdTokenCompleteListener(
    private val continuation: CancellableContinuation<@JvmSuppressWildcards String>
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(getTokenResult: Task<GetTokenResult>) {
        // 失敗的Task取result會拋出例外，因此先確認是否成功
        val identity = if (getTokenResult.isSuccessful) getTokenResult.result.token ?: "" else ""
        // A null token becomes "" on the line above, so a failed task, a null token and an empty
        // token all take this error path.
        if (!getTokenResult.isSuccessful || identity.isEmpty()) {
            continuation.resumeWithException(IllegalStateException("Get IdToken failed"))
        } else {
            continuation.resume(identity)
        }
    }
}

/**
 * Signs in to Firebase anonymously and gives the user's id token, for the guest login.
 */
internal class ThirdPartyAnonymousLoginImpl {
    suspend fun login(): String {
        val auth = com.google.firebase.auth.FirebaseAuth.getInstance()
        // Any user already signed in is reused, anonymous or not. A new anonymous sign-in happens
        // only when there is no current user, and await suspends until that Task finishes.
        val user = auth.currentUser ?: auth.signInAnonymously().await().user
            ?: throw IllegalStateException("Anonymous sign-in gave no user")
        // Passing false to getIdToken lets Firebase return its cached token unless that token has
        // expired. Cancelling this coroutine does not cancel the Firebase task.
        return kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
            user.getIdToken(false).addOnCompleteListener(GetIdTokenCompleteListener(continuation))
        }
    }
}
