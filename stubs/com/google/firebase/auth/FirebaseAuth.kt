// Stand-in for Firebase Authentication (firebase-auth), which no registry here serves; a sign-in
// service is not rebuilt. Only anonymous sign-in, the one the login library calls: it makes a
// local anonymous user whose id token (an unsigned JWT naming the user and the "anonymous"
// provider) is what backend2's loginByFirebaseAnonymousToken receives. The calls answer at once
// through the real Play services Tasks.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "")).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseUser internal constructor(val uid: String) {
    val isAnonymous: Boolean get() = true

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val now = System.currentTimeMillis() / 1000
        val claims = """{"user_id":"$uid","sub":"$uid","iat":$now,"exp":${now + 3600},"firebase":{"sign_in_provider":"anonymous"}}"""
        return Tasks.forResult(GetTokenResult("${part("""{"alg":"none","typ":"JWT"}""")}.${part(claims)}."))
    }
}

class GetTokenResult internal constructor(val token: String?)
