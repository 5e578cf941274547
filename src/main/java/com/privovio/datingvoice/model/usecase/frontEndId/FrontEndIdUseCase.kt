/*
 * Resolves an installation id: a cached value wins, otherwise the Firebase installation id is
 * fetched, stored and returned. getFrontEndId wraps it in FrontEndId and declares it in Koin, so
 * later calls reuse that instance.
 */
package com.privovio.datingvoice.model.usecase.frontEndId

import com.privovio.datingvoice.model.FrontEndId
import com.privovio.datingvoice.model.dataStore.FrontEndIdDataStore
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.await
import org.koin.core.Koin
import org.koin.core.error.NoBeanDefFoundException

class FrontEndIdUseCase(
    private val frontEndIdDataStore: FrontEndIdDataStore,
    private val koin: Koin
) {

    /**
     * 初始化取得FrontEnd
     * @return FrontEndId
     */
    suspend fun initFrontEndId(): String? {
        return try {
            val cacheFrontEndId = frontEndIdDataStore.getFrontEndId().firstOrNull()
            // An empty cached string counts as missing, so a fresh id is fetched.
            if (cacheFrontEndId.isNullOrEmpty()) {
                val task = FirebaseInstallations.getInstance().id
                val firebaseInstanceId = task.await()
                frontEndIdDataStore.updatedFrontEndId(firebaseInstanceId)
                firebaseInstanceId
            } else {
                cacheFrontEndId
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates, while other
            // failures become null.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 取得FrontEndId
     * @return FrontEndId
     */
    suspend fun getFrontEndId(): FrontEndId? {
        try {
            return koin.get<FrontEndId>()
        } catch (e: NoBeanDefFoundException) {
            // not registered yet, initialize below
        }
        // Null means neither the cache nor Firebase gave an id, so nothing is registered and the
        // next call tries again.
        val id = initFrontEndId() ?: return null
        val frontEndId = FrontEndId(id)
        koin.declare(frontEndId)
        return frontEndId
    }
}
