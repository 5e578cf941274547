package com.privovio.data_logdatarecorder.datasource.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored API log. Request, response and error are kept as Gson JSON; createTime is in unix
 * seconds, the unit the expiry query compares it in.
 */
@Entity(tableName = "api_log")
data class ApiLogEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "domain")
    val domain: String,

    @ColumnInfo(name = "path")
    val path: String,

    @ColumnInfo(name = "user_id")
    val userId: String?,

    @ColumnInfo(name = "request")
    val request: String?,

    @ColumnInfo(name = "response")
    val response: String?,

    @ColumnInfo(name = "error")
    val error: String?,

    @ColumnInfo(name = "create_time")
    val createTime: Long
)
