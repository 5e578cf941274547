package com.privovio.loginlibrary.module.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The failed logins kept to decide when the captcha shows. Plain calls: room-compiler 2.6.1 (kapt)
 * reads no suspend functions of Kotlin 2.2; [LoginInfoDaoCryptoImpl] runs them off the caller's
 * thread.
 */
@Dao
interface LoginInfoDao {
    @Insert
    fun insert(entity: LoginInfoEntity)

    @Query("SELECT * FROM ${LoginInfoEntity.TABLE_NAME} WHERE timestamp >= :since")
    fun getSince(since: Long): List<LoginInfoEntity>
}
