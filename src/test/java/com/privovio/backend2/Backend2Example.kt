package com.privovio.backend2

import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.backend2.profile.service.ProfileWeb
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import standin.MemberServer

/**
 * Does a host's part for backend2 against the stand-in member server (stubs/standin/MemberServer.kt):
 * loads the Koin modules, points the manager's domain at the stand-in, logs in and calls one method
 * of each service, printing what comes back. Run it with
 * `mvn -B -q test -Dtest=Backend2Example -Dsurefire.failIfNoSpecifiedTests=false`.
 */
class Backend2Example {
    @Test
    fun run() = main()
}

fun main() = runBlocking {
    MemberServer().use { server ->
        val koin = startKoin {
            modules(
                backend2Module, identityProviderServiceModule, commonServiceModule, cellphoneServiceModule,
                profileServiceModule, notificationServiceModule, authorizationServiceModule
            )
        }.koin
        try {
            val manager = koin.get<GlobalBackend2Manager>()
            manager.appId = 1
            manager.globalDomainUrl = server.url

            val tokens = koin.get<IdentityProviderWeb>().loginByEmail("member@example.com", "e10adc3949ba59abbe56e057f20f883e")
            println("IdentityProviderWeb.loginByEmail: $tokens")
            tokens.getOrThrow().let {
                manager.accessToken = AccessToken(it.accessToken.orEmpty())
                manager.identityToken = IdentityToken(it.idToken.orEmpty())
                manager.refreshToken = it.refreshToken.orEmpty()
            }
            println("  memberId ${manager.identityToken.memberId}, isNewUser ${manager.identityToken.isNewUser}")
            println("CommonWeb.getMemberProfile: ${koin.get<CommonWeb>().getMemberProfile()}")
            println("ProfileWeb.linkPhone: ${koin.get<ProfileWeb>().linkPhone("123456", "886912345678")}")
            println("CellphoneWeb.getAccountInfo: ${koin.get<CellphoneWeb>().getAccountInfo()}")
            println("NotificationWeb.updateMemberPushToken: ${koin.get<NotificationWeb>().updateMemberPushToken("fcm-token")}")
            println("AuthorizationWeb.hasAuth: ${koin.get<AuthorizationWeb>().hasAuth(Type.App, 5)}")
            println("The stand-in got:")
            server.received.forEach { println("  ${it.method} ${it.path} ${it.body}") }
        } finally {
            stopKoin()
        }
    }
}
