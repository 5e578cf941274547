/*
 * Carries the outcome of Google sign-in: the ID token obtained, or the thrown error.
 */
package com.privovio.loginlibrary.view.registery.cellphone.data

sealed class GoogleSignInEvent {
    data class Success(val idToken: String) : GoogleSignInEvent()
    data class Failure(val throwable: Throwable) : GoogleSignInEvent()
}
