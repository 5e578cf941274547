package com.privovio.data_logdatarecorder.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity

/**
 * Blocking calls: room-compiler 2.6.1 can't read the Kotlin 2.2 metadata of suspend functions, so
 * the repository runs them on Dispatchers.IO.
 */
@Dao
interface ApiLogDao {

    @Insert
    fun insert(apiLog: ApiLogEntity): Long

    /**
     * The oldest [size] logs, oldest first.
     */
    @Query("SELECT * FROM api_log ORDER BY id ASC LIMIT :size")
    fun getLogsBySize(size: Int): List<ApiLogEntity>

    /**
     * Deletes the same oldest [size] logs that [getLogsBySize] reads.
     */
    @Query("DELETE FROM api_log WHERE id IN (SELECT id FROM api_log ORDER BY id ASC LIMIT :size)")
    fun deleteLogs(size: Int)
}
