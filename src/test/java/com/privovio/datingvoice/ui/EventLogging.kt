package com.privovio.datingvoice.ui

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.measurement.api.AppMeasurementSdk
import org.junit.Assert.assertTrue

/** What the Mixpanel and Firebase Analytics SDKs keep of the events they were given. */
object EventLogging {
    /** The events that Firebase Analytics was given since [listenToFirebase], each as its name and parameters. */
    private val firebaseEvents = mutableListOf<String>()
    private val firebaseInterceptor = AppMeasurementSdk.EventInterceptor { _, name, params, _ ->
        synchronized(firebaseEvents) { firebaseEvents += "$name $params" }
    }

    /**
     * Takes the events that Firebase Analytics is given. Its measurement instance outlives a
     * test's Application, so its own database may lie under an earlier test's folder. Nor does
     * its event listener do: the instance keeps for a second of the device clock whether it may
     * send, and a check made between two tests, with no permissions granted, drops the next
     * test's events. The SDK's event interceptor is handed each event before that check.
     */
    fun listenToFirebase(context: Context) {
        synchronized(firebaseEvents) { firebaseEvents.clear() }
        AppMeasurementSdk.getInstance(context).setEventInterceptor(firebaseInterceptor)
    }

    /** Mixpanel's queue (its "mixpanel" database), each event as JSON. */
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

    /** The event [name] with [value] among its parameters reached both Mixpanel and Firebase Analytics. */
    fun assertLogged(context: Context, name: String, value: String) {
        fun inFirebase() = synchronized(firebaseEvents) { firebaseEvents.any { it.startsWith("$name ") && value in it } }
        repeat(100) {
            if (mixpanelEvents(context).any { "\"$name\"" in it && value in it } && inFirebase()) return
            Thread.sleep(50)
        }
        assertTrue(mixpanelEvents(context).toString() + synchronized(firebaseEvents) { firebaseEvents.toList() }, false)
    }
}
