/*
 * Outcome of a password step: either the thrown exception or a success bundle.
 */
package com.privovio.loginlibrary.view.password.data

import android.os.Bundle

sealed class FinishPasswordEvent {
    data class Failure(val exception: Throwable) : FinishPasswordEvent()

    data class Success(val bundle: Bundle) : FinishPasswordEvent()
}
