package com.privovio.loginlibrary.module.provider.rule

import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.loginlibrary.module.async.IGetCloudMessageToken
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Hands the member's push token to backend2 after a login; the stored token, else a new one from
 * Firebase Messaging.
 */
class AddMemberTokenProvider : KoinComponent {
    suspend fun addMemberToken(): Result<Unit> = runCatching {
        val stored = get<LoginLibrarySharedPreferenceManager>().notificationToken
        val token = stored.ifBlank { get<IGetCloudMessageToken>().getToken().getOrThrow() }
        get<NotificationWeb>().updateMemberPushToken(token).getOrThrow()
    }
}
