package com.privovio.datingvoice.ui

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertTrue

/** What the Mixpanel SDK keeps of the events it was given (its own queue, the "mixpanel" database). */
object EventLogging {
    fun mixpanelEvents(context: Context): List<String> {
        val file = context.getDatabasePath("mixpanel")
        if (!file.exists()) return emptyList()
        // The SDK makes its table on its own thread: until then there is nothing to read.
        return runCatching {
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("select data from events", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
            }
        }.getOrDefault(emptyList())
    }

    fun assertLogged(context: Context, name: String, value: String) {
        repeat(100) {
            if (mixpanelEvents(context).any { "\"$name\"" in it && value in it }) return
            Thread.sleep(50)
        }
        assertTrue(mixpanelEvents(context).toString(), false)
    }
}
