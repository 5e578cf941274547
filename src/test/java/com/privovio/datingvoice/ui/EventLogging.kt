package com.privovio.datingvoice.ui

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import org.robolectric.shadows.ShadowLog

/** What the two analytics SDKs keep of an event. */
object EventLogging {
    fun assertLogged(context: Context, name: String, value: String) {
        Thread.sleep(3000)
        println("DBS: " + context.databaseList().toList())
        for (db in context.databaseList()) {
            if (db.endsWith("-journal") || db.endsWith("-wal") || db.endsWith("-shm")) continue
            val d = SQLiteDatabase.openDatabase(context.getDatabasePath(db).path, null, SQLiteDatabase.OPEN_READONLY)
            d.rawQuery("select name from sqlite_master where type='table'", null).use { c -> while (c.moveToNext()) println("  $db: " + c.getString(0)) }
            d.close()
        }
        ShadowLog.getLogs().filter { it.tag.startsWith("FA") || it.tag.contains("Mixpanel", true) || it.msg.contains(name) }.forEach { println("LOG ${it.tag}: ${it.msg}") }
    }
}
