/*
 * Declares suspending resource lookups and one update, each reporting success or failure through
 * Result rather than a thrown exception.
 */
package com.privovio.datingvoice.model.repository.resource

import com.privovio.datingvoice.model.service.request.RequestUserExperienceType

interface ResourceRepository {
    suspend fun getImageSource(): Result<List<RepositoryImageSource>>

    suspend fun getAiExperienceType(): Result<List<RepositoryExperienceType>>

    suspend fun updateAiExperienceType(requestUserExperienceType: RequestUserExperienceType): Result<Unit>
}
