package com.privovio.datingvoice.ext

import com.privovio.datingvoice.model.HttpErrorBodyException
import retrofit2.Response

/**
 * For calls whose success has no body: a 2xx response passes, anything else throws.
 */
fun Response<*>.handleNoContent() {
    if (!isSuccessful) throw HttpErrorBodyException(this, errorBody()?.string().orEmpty())
}
