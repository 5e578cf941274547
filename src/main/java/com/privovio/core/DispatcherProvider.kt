package com.privovio.core

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Gives the dispatchers that the web clients switch to, so tests can swap them.
 */
interface DispatcherProvider {
    fun io(): CoroutineDispatcher
}
