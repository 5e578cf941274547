/*
 * Wraps a failed Retrofit response together with its raw error body, and exposes the code, the
 * reason phrase, the body and the response through accessor methods.
 */
package com.privovio.datingvoice.model

import retrofit2.Response

class HttpErrorBodyException(
    private val response: Response<*>,
    private val errorBody: String
) : RuntimeException(getMessage(response)) {
    private val code: Int = response.code()
    private val errorMessage: String = response.message()

    fun code(): Int {
        return code
    }

    fun errorBody(): String {
        return errorBody
    }

    /**
     * Returns only the reason phrase, while the inherited message also carries the "HTTP <code>"
     * prefix.
     */
    fun message(): String {
        return errorMessage
    }

    fun response(): Response<*> {
        return response
    }

    companion object {
        /**
         * For example, code 404 with message "Not Found" gives "HTTP 404 Not Found".
         */
        private fun getMessage(response: Response<*>): String {
            return "HTTP " + response.code() + " " + response.message()
        }
    }
}
