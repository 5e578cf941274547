package com.privovio.loginlibrary.view.bind.cellphone.input.data

/**
 * The answer to asking for a binding SMS code.
 */
sealed class InputResponse {
    data class Success(val cellphone: String) : InputResponse()
    data class Failed(val throwable: Throwable) : InputResponse()
}
