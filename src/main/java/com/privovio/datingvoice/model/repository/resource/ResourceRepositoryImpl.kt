/*
 * Implements the resource repository over the social AI service, running each call on the IO
 * dispatcher inside runCatching so that any exception comes back as a failed Result. The two
 * getters share one path: a successful response with a body is mapped field by field into
 * repository models, a successful response without a body fails with EmptyBodyException, and an
 * unsuccessful response fails with HttpErrorBodyException carrying the response and its raw error
 * text. The update hands the response to handleNoContent instead of reading a body itself.
 */
package com.privovio.datingvoice.model.repository.resource

import com.privovio.datingvoice.ext.EmptyBodyException
import com.privovio.datingvoice.ext.handleNoContent
import com.privovio.datingvoice.model.HttpErrorBodyException
import com.privovio.datingvoice.model.service.SocialAiService
import com.privovio.datingvoice.model.service.request.RequestUserExperienceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceRepositoryImpl(
    private val socialAiService: SocialAiService
) : ResourceRepository {

    override suspend fun getImageSource(): Result<List<RepositoryImageSource>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = socialAiService.getImageSource()
                if (response.isSuccessful) {
                    // A successful status can still arrive with a null body, and that case becomes
                    // a failed Result rather than an empty list.
                    val body = response.body() ?: throw EmptyBodyException()
                    body.map { RepositoryImageSource(imageUrl = it.imageUrl) }
                } else {
                    // Reads the error body as text and falls back to an empty string when there is
                    // none, so the exception always gets a non-null message.
                    val error = response.errorBody()?.string().orEmpty()
                    throw HttpErrorBodyException(
                        response,
                        error
                    )
                }
            }
        }

    override suspend fun getAiExperienceType(): Result<List<RepositoryExperienceType>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = socialAiService.getAiExperienceType()
                if (response.isSuccessful) {
                    val body = response.body() ?: throw EmptyBodyException()
                    body.map {
                        RepositoryExperienceType(
                            experienceTypeId = it.experienceTypeId,
                            userExperienceName = it.userExperienceName,
                            tag = it.tag
                        )
                    }
                } else {
                    val error = response.errorBody()?.string().orEmpty()
                    throw HttpErrorBodyException(
                        response,
                        error
                    )
                }
            }
        }

    override suspend fun updateAiExperienceType(
        requestUserExperienceType: RequestUserExperienceType
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = socialAiService.updateAiExperienceType(requestUserExperienceType)
                // Any exception that handleNoContent throws is caught by runCatching and returned
                // as the failure.
                response.handleNoContent()
            }
        }
}
