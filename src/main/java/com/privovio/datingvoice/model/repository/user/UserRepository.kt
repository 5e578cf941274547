package com.privovio.datingvoice.model.repository.user

import com.privovio.datingvoice.model.service.request.RequestUser

/**
 * 使用者仓库
 */
interface UserRepository {
    /**
     * 取得使用者資料
     * @param frontEndId 使用者id
     */
    suspend fun getUser(frontEndId: String): Result<RepositoryUser>

    /**
     * 更新使用者資料
     * @param requestUser 使用者資料
     */
    suspend fun updateUser(requestUser: RequestUser): Result<RepositoryUser>

    /**
     * 刪除使用者資料
     * @param frontEndId 使用者id
     */
    suspend fun deleteUser(frontEndId: String): Result<Unit>
}
