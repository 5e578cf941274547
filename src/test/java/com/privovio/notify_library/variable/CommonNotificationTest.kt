/*
 * Checks that CommonNotification reads the same fields whether it is built from Intent extras or
 * from a RemoteMessage's data, both for full data and for malformed values.
 */
package com.privovio.notify_library.variable

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonNotificationTest {

    /**
     * Puts each value in as a string extra, as in message data, and fails unless both constructors
     * give equal objects, so every later assertion holds for both sources.
     */
    private fun parseBoth(data: Map<String, String>): CommonNotification {
        val intent = Intent().apply { data.forEach { (key, value) -> putExtra(key, value) } }
        val fromIntent = CommonNotification(intent)
        val fromMessage = CommonNotification(RemoteMessage.Builder("sender").setData(data).build())
        assertEquals(fromIntent, fromMessage)
        return fromMessage
    }

    @Test
    fun intentExtrasAndMessageDataParseTheSame() {
        val full = parseBoth(
            mapOf(
                "title" to "Hi", "msg" to "New reply", "targetType" to "3", "parameter" to "{\"targetType\":3}",
                "sn" to "42", "analyticsLabels" to "[\"a\",\"b\"]", "createTime" to "1700000000", "isHideWhenSamePage" to "0"
            )
        )
        assertEquals("New reply", full.message)
        assertEquals(3, full.targetType)
        assertEquals(42L, full.sn)
        assertEquals(listOf("a", "b"), full.analyticsLabels)
        // The flag arrives as "0" and is read as false.
        assertEquals(false, full.isHideWhenSamePage)

        // Missing text becomes empty, unparsable numbers and flags become null, a malformed label list empty.
        val broken = parseBoth(mapOf("sn" to "x", "analyticsLabels" to "a,b", "isHideWhenSamePage" to "true"))
        assertEquals("", broken.title)
        assertEquals(null, broken.sn)
        assertEquals(emptyList<String>(), broken.analyticsLabels)
        assertEquals(null, broken.isHideWhenSamePage)
        // deeplink is in neither map and comes out null, while the missing title comes out empty.
        assertEquals(null, broken.deeplink)
    }
}
