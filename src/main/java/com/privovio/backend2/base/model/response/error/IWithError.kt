package com.privovio.backend2.base.model.response.error

/**
 * A body parsed with its error fields, turned into the response without them.
 */
interface IWithError<T> {
    fun toRealResponse(): T
}
