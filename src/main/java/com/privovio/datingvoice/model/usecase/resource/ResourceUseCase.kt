/*
 * Wraps the resource repository's Result calls, turning response objects into plain values for
 * callers and packing update arguments into a request object; repository failures pass through
 * unchanged.
 */
package com.privovio.datingvoice.model.usecase.resource

import com.privovio.datingvoice.model.FrontEndId
import com.privovio.datingvoice.model.repository.resource.ResourceRepository
import com.privovio.datingvoice.model.service.request.RequestUserExperienceType

class ResourceUseCase(
    private val resourceRepository: ResourceRepository
) {
    suspend fun getImageSource(): Result<List<String>> {
        // Entries whose imageUrl is null are dropped, so the returned list can be shorter than the
        // response.
        return resourceRepository.getImageSource().map { response ->
            response.mapNotNull { sourceResponse ->
                sourceResponse.imageUrl
            }
        }
    }

    suspend fun getAiExperienceType(): Result<List<UseCaseExperienceType>> {
        // Null fields become empty strings, so each response entry yields exactly one item.
        return resourceRepository.getAiExperienceType().map { response ->
            response.map { typeResponse ->
                UseCaseExperienceType(
                    experienceTypeId = typeResponse.experienceTypeId ?: "",
                    userExperienceName = typeResponse.userExperienceName ?: "",
                    tag = typeResponse.tag ?: ""
                )
            }
        }
    }

    /**
     * Only the id inside frontEndId is sent along with the type ids.
     */
    suspend fun updateAiExperienceType(typeIds: List<String>, frontEndId: FrontEndId): Result<Unit> {
        return resourceRepository.updateAiExperienceType(
            RequestUserExperienceType(typeIds, frontEndId.id)
        )
    }

}
