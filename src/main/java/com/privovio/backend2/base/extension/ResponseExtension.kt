package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

private val errorGson = Gson()

/**
 * The error of a response that is not 2xx: a [ServerException] with the code and message of the
 * [CMoneyError] its body carries, else an [HttpException].
 */
private fun Response<*>.toError(gson: Gson): Exception {
    val detail = runCatching {
        gson.fromJson(errorBody()?.string(), CMoneyError::class.java)?.detail
    }.getOrNull()
    return if (detail != null) {
        ServerException(code = detail.code ?: code(), message = detail.message ?: "")
    } else {
        HttpException(this)
    }
}

/**
 * Throws the response's error unless it is 2xx.
 */
fun <T> Response<T>.checkIsSuccessful(): Response<T> {
    if (!isSuccessful) throw toError(errorGson)
    return this
}

/**
 * The body; throws [IllegalStateException] when there is none.
 */
fun <T> Response<T>.requireBody(): T = checkNotNull(body()) { "Response ${code()} has no body." }

/**
 * The body of a 2xx response; the error (see [checkIsSuccessful]) otherwise, or when it is empty.
 */
fun <T> Response<T>.checkResponseBody(gson: Gson): T {
    if (!isSuccessful) throw toError(gson)
    return requireBody()
}

/**
 * Unit for a 2xx response, with or without body (e.g. 204 No Content); the error otherwise.
 */
fun Response<*>.handleNoContent(gson: Gson) {
    if (!isSuccessful) throw toError(gson)
}

/**
 * The body itself, unless it carries an error: then a [ServerException] with its code and message.
 */
fun <T : CMoneyError> T.checkIWithError(): T {
    detail?.let { throw ServerException(code = it.code ?: -1, message = it.message ?: "") }
    return this
}

/**
 * The body itself, unless it says it failed: then a [ServerException] with its code and message.
 */
fun <T : ISuccess> T.checkISuccess(): T {
    if (!isResponseSuccess) throw ServerException(code = errorCode, message = errorMessage)
    return this
}
