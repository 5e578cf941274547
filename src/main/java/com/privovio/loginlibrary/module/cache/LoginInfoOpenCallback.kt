package com.privovio.loginlibrary.module.cache

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.TimeUnit

/**
 * Drops the failed logins older than a day each time the database opens.
 */
class LoginInfoOpenCallback : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        val cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        db.execSQL("DELETE FROM ${LoginInfoEntity.TABLE_NAME} WHERE timestamp < ?", arrayOf<Any>(cutoff))
    }
}
