/*
 * Outcome of a Google sign-in: an ID token or the failure.
 */
package com.privovio.loginlibrary.view.login.data

sealed class GoogleSignInEvent {
    data class Success(val idToken: String) : GoogleSignInEvent()
    data class Failure(val throwable: Throwable) : GoogleSignInEvent()
}
