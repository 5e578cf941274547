package com.privovio.datingvoice

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host stand-in: an FCM token comes from Google Play services on a device, which Robolectric lacks,
 * so the token is a fixed one for this host.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult("robolectric-fcm-token")
}
