/*
 * Runs Google Sign-In and suspends until its result arrives, returning the id token or a
 * ThirdPartySignInException. login builds the options from the string resource named by
 * SERVER_CLIENT_ID_NAME, stores a CompletableDeferred in pending and starts the sign-in intent
 * from the fragment. onActivityResult takes the answer for REQUEST_CODE, turns it into a token or
 * a mapped failure, and completes that deferred. pending holds only the latest request.
 */
package com.privovio.loginlibrary.module.usecase.login.googlesignin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate
import com.privovio.loginlibrary.module.exception.ThirdPartySignInException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.await

/**
 * Google Sign-In for the id token that backend2's Google login takes. The sign-in page is started
 * from the fragment; its result comes back through [onActivityResult].
 */
class GoogleSignInUseCase(private val context: Context) : ActivityResultDelegate {

    /**
     * Set before the intent starts, so a quick result always finds something to complete. It is
     * cleared once used or when the launch fails.
     */
    private var pending: CompletableDeferred<Result<String>>? = null

    /**
     * @param forceAccountChooser sign the last account out first, so the user picks one again
     */
    suspend fun login(fragment: Fragment, forceAccountChooser: Boolean): Result<String> {
        val clientIdRes = context.resources.getIdentifier(SERVER_CLIENT_ID_NAME, "string", context.packageName)
        if (clientIdRes == 0) return Result.failure(ThirdPartySignInException.Company.GoogleServerClientIdNotExist)
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(clientIdRes))
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(context, options)
        // Sign-out errors are ignored. A failed sign-out only means the account chooser may not
        // show.
        if (forceAccountChooser) runCatching { client.signOut().await() }
        val deferred = CompletableDeferred<Result<String>>()
        pending = deferred
        // If launching throws, pending is cleared so a late result is ignored, and the failure is
        // returned at once.
        runCatching { fragment.startActivityForResult(client.signInIntent, REQUEST_CODE) }.onFailure {
            pending = null
            return Result.failure(ThirdPartySignInException.Google.LaunchLoginFlowError)
        }
        // Suspends until onActivityResult completes the deferred. Without a result for
        // REQUEST_CODE, it waits until the coroutine is cancelled.
        return deferred.await()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // false means this result is not ours; true means it is consumed, even when nothing was
        // pending.
        if (requestCode != REQUEST_CODE) return false
        val deferred = pending ?: return true
        pending = null
        val result = runCatching {
            // getResult throws the task's ApiException. A signed-in account without an id token
            // becomes GetAuthorizationError instead.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            account.idToken ?: throw ThirdPartySignInException.Google.GetAuthorizationError
        }.recoverCatching { error ->
            throw when {
                // Errors that are not ApiException, such as GetAuthorizationError, pass through
                // unchanged.
                error !is ApiException -> error
                // Any ApiException becomes UserCancel when resultCode is RESULT_CANCELED, whatever
                // its status code. NETWORK_ERROR becomes NetworkError, and any other status goes
                // into OtherException.
                error.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED || resultCode == Activity.RESULT_CANCELED ->
                    ThirdPartySignInException.Google.UserCancel
                error.statusCode == CommonStatusCodes.NETWORK_ERROR -> ThirdPartySignInException.Google.NetworkError
                else -> ThirdPartySignInException.Google.OtherException(error.statusCode, error.message ?: "")
            }
        }
        deferred.complete(result)
        return true
    }

    companion object {
        const val REQUEST_CODE = 9001
        /** The string resource that the google-services plugin writes the web client id to. */
        const val SERVER_CLIENT_ID_NAME = "default_web_client_id"
    }
}
