package com.privovio.loginlibrary.module.callback.idling

/**
 * Told when a fetch begins and ends.
 */
interface FetcherListener {
    fun beginFetching()
    fun doneFetching()
}
