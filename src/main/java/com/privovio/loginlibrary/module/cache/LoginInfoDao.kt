package com.privovio.loginlibrary.module.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The failed logins kept to decide when the captcha shows.
 */
@Dao
interface LoginInfoDao {
    @Insert
    suspend fun insert(entity: LoginInfoEntity)

    @Query("SELECT * FROM ${LoginInfoEntity.TABLE_NAME} WHERE timestamp >= :since")
    suspend fun getSince(since: Long): List<LoginInfoEntity>
}
