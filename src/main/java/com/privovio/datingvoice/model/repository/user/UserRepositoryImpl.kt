/*
 * Wraps the user calls of SocialAiService so callers get Result values instead of thrown errors.
 * Each method runs its call on the IO dispatcher, checks whether the response succeeded, and
 * copies the returned user fields into a RepositoryUser. A failed status, a missing body or any
 * exception thrown during the call ends up as Result.failure. The methods share no state and need
 * no call order.
 */
package com.privovio.datingvoice.model.repository.user

import com.privovio.datingvoice.ext.EmptyBodyException
import com.privovio.datingvoice.model.HttpErrorBodyException
import com.privovio.datingvoice.model.service.SocialAiService
import com.privovio.datingvoice.model.service.request.RequestUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The service is the only dependency and nothing is cached, so every call goes to the service
 * again.
 */
class UserRepositoryImpl(
    private val socialAiService: SocialAiService
) : UserRepository {

    override suspend fun getUser(frontEndId: String): Result<RepositoryUser> {
        return withContext(Dispatchers.IO) {
            try {
                val response = socialAiService.getUser(frontEndId = frontEndId)
                if (response.isSuccessful) {
                    // A successful status with no body still counts as a failure, through
                    // EmptyBodyException caught below.
                    val responseUser = response.body() ?: throw EmptyBodyException()
                    Result.success(
                        RepositoryUser(
                            frontEndId = responseUser.frontEndId,
                            gender = responseUser.gender,
                            imgurl = responseUser.imgurl,
                            userName = responseUser.userName
                        )
                    )
                } else {
                    // The error body is read into a string, or an empty string when absent, so the
                    // exception carries the server's message text.
                    throw HttpErrorBodyException(
                        response = response,
                        errorBody = response.errorBody()?.string().orEmpty()
                    )
                }
            } catch (error: Throwable) {
                // Anything thrown inside the try, including the two exceptions above, becomes a
                // failed Result here.
                Result.failure(error)
            }
        }
    }

    override suspend fun updateUser(requestUser: RequestUser): Result<RepositoryUser> {
        return withContext(Dispatchers.IO) {
            try {
                val response = socialAiService.updateUser(requestUser = requestUser)
                if (response.isSuccessful) {
                    // As in getUser, the user returned by the server becomes the result, not the
                    // request.
                    val responseUser = response.body() ?: throw EmptyBodyException()
                    Result.success(
                        RepositoryUser(
                            frontEndId = responseUser.frontEndId,
                            gender = responseUser.gender,
                            imgurl = responseUser.imgurl,
                            userName = responseUser.userName
                        )
                    )
                } else {
                    throw HttpErrorBodyException(
                        response = response,
                        errorBody = response.errorBody()?.string().orEmpty()
                    )
                }
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }

    override suspend fun deleteUser(frontEndId: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val response = socialAiService.deleteUser(frontEndId = frontEndId)
                if (response.isSuccessful) {
                    // No body is read, so an empty successful response still succeeds.
                    Result.success(Unit)
                } else {
                    throw HttpErrorBodyException(
                        response = response,
                        errorBody = response.errorBody()?.string().orEmpty()
                    )
                }
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
    }
}
