/*
 * Supplies Dispatchers.IO as the production DispatcherProvider.
 */
package com.privovio.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DefaultDispatcherProvider : DispatcherProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
