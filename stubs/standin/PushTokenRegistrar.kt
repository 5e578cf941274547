/*
 * Stand-in for the push token service of Google Play services, which FirebaseMessaging asks for the
 * device's FCM token and which can't be had here. Listed in the manifest as a Firebase component, it
 * gives FirebaseMessaging a FirebaseInstanceIdInternal: each FirebaseApp gets a random token the
 * first time one is asked for, keeps it until it is deleted, and tells the listeners of each new one.
 */
package standin

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class PushTokenRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.builder(FirebaseInstanceIdInternal::class.java).factory { PushTokens() }.build())
}

private class PushTokens : FirebaseInstanceIdInternal {
    private val id = UUID.randomUUID().toString()
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()
    private var token: String? = null

    override fun getId(): String = id

    @Synchronized
    override fun getToken(): String = token ?: "$id:${UUID.randomUUID()}".also { newToken ->
        token = newToken
        listeners.forEach { it.onNewToken(newToken) }
    }

    override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        token = null
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }
}
