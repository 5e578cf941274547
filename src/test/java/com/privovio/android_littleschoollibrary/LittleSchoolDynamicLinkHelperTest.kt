/*
 * Checks under Robolectric that LittleSchoolDynamicLinkHelper builds share links from two inputs:
 * the settings stored by setDynamicLinkParameter and the arguments of each create call. The test
 * registers a FirebaseApp, stores settings, and then asks for a course link and a unit link
 * through the link wrapper. Each check reads one query parameter back from the Uri handed to the
 * callback.
 */
package com.privovio.android_littleschoollibrary

import android.net.Uri
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.privovio.android_littleschoollibrary.utils.LittleSchoolDynamicLinkHelper
import com.privovio.android_littleschoollibrary.utils.ShortDynamicLinkCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LittleSchoolDynamicLinkHelperTest {
    /**
     * Turns the callback API into a return value. The lambda starts the request with a callback
     * that stores the Uri on success and throws the exception on failure. Idling the main looper
     * then runs the tasks queued on it, so the Uri is set before it is returned. If no success
     * callback ran, null comes back and the !! at the call site fails the test.
     */
    private fun link(create: (ShortDynamicLinkCallback) -> Unit): Uri? {
        var result: Uri? = null
        create(object : ShortDynamicLinkCallback {
            override fun onSuccess(uri: Uri) { result = uri }
            override fun onFailure(exception: Exception) = throw exception
        })
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun buildsCourseAndUnitLinkParameters() {
        // Registers the default FirebaseApp on the Robolectric application before the helper
        // instance is fetched.
        FirebaseApp.initializeApp(
            RuntimeEnvironment.getApplication(),
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("school").build()
        )
        val helper = LittleSchoolDynamicLinkHelper.instance
        // These settings hold for every later create call until setDynamicLinkParameter is called
        // again. minimumVersion 7 comes back as amv, appStoreId as isi, and the bundle id as ibi.
        helper.setDynamicLinkParameter("https://school.page.link", appStoreId = "123", iOSBundleIdentifier = "com.school.ios", minimumVersion = 7)
        // The course id is appended to the learn/course path in the link parameter. The title and
        // description become st and sd.
        val course = link { helper.createShareCourseDynamicLink("algebra", "Algebra", "Numbers and letters", it) }!!
        assertEquals("https://www.school.example/learn/course/algebra", course.getQueryParameter("link"))
        assertEquals("7", course.getQueryParameter("amv"))
        assertEquals("com.school.ios", course.getQueryParameter("ibi"))
        assertEquals("123", course.getQueryParameter("isi"))
        assertEquals("Algebra", course.getQueryParameter("st"))
        assertEquals("Numbers and letters", course.getQueryParameter("sd"))

        // Without the App Store id the iOS parameters are left out.
        helper.setDynamicLinkParameter("https://school.page.link", iOSBundleIdentifier = "com.school.ios")
        // minimumVersion is not passed on the call above, yet amv reads 1 here. The unit number 3
        // is appended as topic/3 after the course path.
        val unit = link { helper.createShareUnitDynamicLink("algebra", 3, "Lesson 3", it) }!!
        assertEquals("https://www.school.example/learn/course/algebra/topic/3", unit.getQueryParameter("link"))
        assertEquals("1", unit.getQueryParameter("amv"))
        assertNull(unit.getQueryParameter("ibi"))
        assertEquals("Lesson 3", unit.getQueryParameter("st"))
    }
}
