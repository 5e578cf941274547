/*
 * Turns backend user records into UseCaseUser values, and sends profile updates and deletions to
 * the repository. getUserInViewModel first asks Koin for a declared UseCaseUser. Only when none is
 * declared does it load the record for the stored FrontEndId and declare the result into Koin.
 * getUser and updateUser map records the same way without caching, and updateUser also attaches
 * the Firebase messaging token.
 */
package com.privovio.datingvoice.model.usecase.user

import com.privovio.datingvoice.model.FrontEndId
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.repository.user.UserRepository
import com.privovio.datingvoice.model.service.request.RequestUser
import com.privovio.datingvoice.model.usecase.frontEndId.FrontEndIdUseCase
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import org.koin.core.Koin
import org.koin.core.error.NoBeanDefFoundException

class UserUseCase(
    private val frontEndIdUseCase: FrontEndIdUseCase,
    private val userRepository: UserRepository,
    private val koin: Koin,
) {
    /**
     * Set only after a successful updateUser, even when no token was obtained, and never reset
     * here.
     */
    var hasSetFcmToken: Boolean = false
        private set

    suspend fun getUserInViewModel(): Result<UseCaseUser> {
        try {
            return Result.success(koin.get<UseCaseUser>())
        } catch (exception: NoBeanDefFoundException) {
            // Reached only when Koin has no UseCaseUser; with no stored FrontEndId it fails
            // without calling the repository.
            val frontEndId = frontEndIdUseCase.getFrontEndId()
                ?: return Result.failure(IllegalStateException("No FrontEndId"))

            // A repository failure passes through map unchanged, so nothing is declared and the
            // next call retries the load.
            return userRepository.getUser(frontEndId.id).map { user ->
                val useCaseUser = UseCaseUser(
                    avatar = user.imgurl ?: "",
                    frontEndId = user.frontEndId ?: "",
                    gender = if (user.gender == Gender.Male.backendIndex){
                        Gender.Male
                    } else {
                        // Any gender index other than Male's, including null, maps to Female.
                        Gender.Female
                    },
                    name = user.userName ?: ""
                )

                // Cache the loaded user in Koin so later calls can resolve it directly
                koin.declare<UseCaseUser>(useCaseUser)
                useCaseUser
            }
        }
    }

    /**
     * Always queries the repository and neither reads nor fills the Koin-declared user.
     */
    suspend fun getUser(frontEndId: FrontEndId): Result<UseCaseUser> {
        return userRepository.getUser(frontEndId.id).map { user ->
            UseCaseUser(
                avatar = user.imgurl ?: "",
                frontEndId = user.frontEndId ?: "",
                gender = if (user.gender == Gender.Male.backendIndex){
                    Gender.Male
                } else {
                    Gender.Female
                },
                name = user.userName ?: ""
            )
        }
    }

    suspend fun updateUser(frontEndId: FrontEndId, avatar: String, gender: Gender, name: String) : Result<UseCaseUser> {
        val requestUser = RequestUser(
            frontEndId = frontEndId.id,
            // Without a token from the SDK the user is saved without one.
            fcmToken = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull().orEmpty(),
            gender = gender.backendIndex,
            imgurl = avatar,
            userName = name
        )
        return userRepository.updateUser(requestUser).map { user ->
            hasSetFcmToken = true
            UseCaseUser(
                avatar = user.imgurl ?: "",
                frontEndId = user.frontEndId ?: "",
                gender = if (user.gender == Gender.Male.backendIndex){
                    Gender.Male
                } else {
                    Gender.Female
                },
                name = user.userName ?: ""
            )
        }
    }

    /**
     * Returns the repository result directly and leaves any Koin-declared user in place.
     */
    suspend fun deleteUser(frontEndId: FrontEndId) : Result<Unit> {
        return userRepository.deleteUser(frontEndId.id)
    }
}
