/*
 * Describes the Room row holding one account and password together with a creation timestamp, with
 * an index on the account column.
 */
package com.privovio.loginlibrary.module.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = LoginInfoEntity.TABLE_NAME,
    indices = [
        Index("user_account")
    ]
)
/**
 * id defaults to null so that autoGenerate lets Room assign the primary key on insert.
 */
data class LoginInfoEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long? = null,
    @ColumnInfo(name = "user_account")
    val account: String,
    @ColumnInfo(name = "user_password")
    val password: String,
    @ColumnInfo(name = "timestamp")
    val timeStamp: Long
) {
    companion object {
        const val TABLE_NAME = "login_information"

        /**
         * Stamps the new row with the current wall-clock time in epoch milliseconds and leaves id
         * unset.
         */
        fun create(account: String, password: String): LoginInfoEntity {
            return LoginInfoEntity(
                account = account,
                password = password,
                timeStamp = System.currentTimeMillis()
            )
        }
    }
}
