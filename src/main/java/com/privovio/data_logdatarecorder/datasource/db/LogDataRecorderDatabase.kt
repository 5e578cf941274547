/*
 * Keeps the api_log table in a process-wide Room database. Each time the database opens, it purges
 * old rows using a cutoff that SQLite's strftime computes from caller-given arguments.
 */
package com.privovio.data_logdatarecorder.datasource.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_logdatarecorder.datasource.db.dao.ApiLogDao
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity

/**
 * A change to ApiLogEntity's columns needs a higher version and a migration, or Room fails when it
 * opens an existing file.
 */
@Database(entities = [ApiLogEntity::class], version = 1, exportSchema = false)
abstract class LogDataRecorderDatabase : RoomDatabase() {

    abstract fun apiLogDao(): ApiLogDao

    companion object {
        private const val DATABASE_NAME = "log_data_recorder.db"

        @Volatile
        private var instance: LogDataRecorderDatabase? = null

        /**
         * One database per process; [param] is read when the first call builds it.
         */
        fun getInstance(context: Context, param: StrftTimeParam): LogDataRecorderDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the recheck inside the lock stops two first callers from building it twice.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    LogDataRecorderDatabase::class.java,
                    DATABASE_NAME
                ).addCallback(DeleteExpiredApiLogsCallback(param))
                    .build()
                    .also { instance = it }
            }
        }
    }

    /**
     * Each time the database opens, deletes the logs created before `strftime(param)`, which must
     * give unix seconds (Format.UNIX_TIME).
     */
    private class DeleteExpiredApiLogsCallback(private val param: StrftTimeParam) : Callback() {
        override fun onOpen(db: SupportSQLiteDatabase) {
            // Example: three arguments give "strftime(?, ?, ?)", each bound as a value. The
            // INTEGER create_time column makes SQLite compare the strftime text as a number.
            val args = param.toSqlListString()
            db.execSQL(
                "DELETE FROM api_log WHERE create_time < strftime(${args.joinToString { "?" }})",
                args.toTypedArray()
            )
        }
    }
}
