/*
 * Runs backend2 end to end the way a host app would. main starts a global Koin with the
 * member-facing modules and the content-services list, points GlobalBackend2Manager at a local
 * MemberServer, logs in by email and stores the returned tokens on the manager. It then calls one
 * method per service and prints each Result. Next it hands the same Koin to contentServices and
 * tradingServices, each of which runs its own local server. Finally it prints what MemberServer
 * recorded. The JUnit class lets the test runner call main.
 */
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
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.brokerdatatransmission.di.brokerDataTransmissionServiceModule
import com.privovio.backend2.brokerdatatransmission.service.BrokerDataTransmissionWeb
import com.privovio.backend2.commonuse.di.commonUseModule
import com.privovio.backend2.commonuse.service.CommonUseWeb
import com.privovio.backend2.customgroup.di.customGroupServiceModule
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.data.di.dataServiceModule
import com.privovio.backend2.data.service.DataWeb
import com.privovio.backend2.frontendlogger.di.frontEndLoggerServiceModule
import com.privovio.backend2.frontendlogger.service.FrontEndLoggerWeb
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.virtualtrading2.di.virtualTrading2ServiceModule
import com.privovio.backend2.virtualtrading2.service.VirtualTrading2Web
import com.privovio.backend2.vtwebapi.di.virtualTradeServiceModule
import com.privovio.backend2.vtwebapi.service.VirtualTradeWeb
import org.koin.core.Koin
import standin.TradingServicesServer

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
    // use closes MemberServer when the block ends, even on failure, and only after stopKoin has
    // run in the inner finally.
    MemberServer().use { server ->
        val koin = startKoin {
            modules(
                backend2Module, identityProviderServiceModule, commonServiceModule, cellphoneServiceModule,
                profileServiceModule, notificationServiceModule, authorizationServiceModule
            )
            // A second modules call adds the content-services list to the same application.
            modules(contentServicesModules)
        }.koin
        try {
            val manager = koin.get<GlobalBackend2Manager>()
            // These must be set before logging in. Backend2ServicesTest shows that appId is sent
            // as client_id in the login form.
            manager.appId = 1
            manager.globalDomainUrl = server.url

            // The Result is printed before getOrThrow, so a failed login still appears in the
            // output and then stops main before any member call.
            val tokens = koin.get<IdentityProviderWeb>().loginByEmail("member@example.com", "e10adc3949ba59abbe56e057f20f883e")
            println("IdentityProviderWeb.loginByEmail: $tokens")
            tokens.getOrThrow().let {
                // Missing tokens become empty strings. From here on, the manager supplies them to
                // every call, the access token as the bearer header.
                manager.accessToken = AccessToken(it.accessToken.orEmpty())
                manager.identityToken = IdentityToken(it.idToken.orEmpty())
                manager.refreshToken = it.refreshToken.orEmpty()
            }
            // memberId and isNewUser are read from the claims of the id token just stored.
            println("  memberId ${manager.identityToken.memberId}, isNewUser ${manager.identityToken.isNewUser}")
            println("CommonWeb.getMemberProfile: ${koin.get<CommonWeb>().getMemberProfile()}")
            println("ProfileWeb.isPhoneExist: ${koin.get<ProfileWeb>().isPhoneExist("0912345678")}")
            // The code is taken from MemberServer.sentCodes. getValue throws
            // NoSuchElementException if the server holds no code for that number at this point, so
            // this call depends on the calls before it.
            println("ProfileWeb.linkPhone: ${koin.get<ProfileWeb>().linkPhone(server.sentCodes.getValue("0912345678"), "0912345678")}")
            println("CellphoneWeb.getAccountInfo: ${koin.get<CellphoneWeb>().getAccountInfo()}")
            println("NotificationWeb.updateMemberPushToken: ${koin.get<NotificationWeb>().updateMemberPushToken("fcm-token")}")
            println("AuthorizationWeb.hasAuth: ${koin.get<AuthorizationWeb>().hasAuth(Type.App, 5)}")
            // Both helpers get their Webs from this Koin, so they run inside the try, before
            // stopKoin.
            contentServices(koin)
            tradingServices(koin, manager)
            println("The stand-in got:")
            server.received.forEach { println("  ${it.method} ${it.path} ${it.body}") }
        } finally {
            stopKoin()
        }
    }
}

/**
 * The group, virtual-trading, broker-data, ocean, common-use, data and front-end-logger services,
 * against their stand-in (stubs/standin/TradingServicesServer.kt), with the member logged in above.
 */
private suspend fun tradingServices(koin: Koin, manager: GlobalBackend2Manager) = TradingServicesServer().use { server ->
    koin.loadModules(
        listOf(
            customGroupServiceModule, customGroup2ServiceModule, virtualTrading2ServiceModule, virtualTradeServiceModule,
            brokerDataTransmissionServiceModule, oceanServiceModule, commonUseModule, dataServiceModule,
            frontEndLoggerServiceModule
        )
    )
    // These Webs take no domain argument, so the manager's domain is switched to
    // TradingServicesServer for their calls and put back afterwards.
    val memberDomain = manager.globalDomainUrl
    manager.globalDomainUrl = server.url
    val customGroupWeb = koin.get<CustomGroupWeb>()
    // The docNo of the new group is needed by the next two calls. getOrThrow and !! stop the run
    // if the server gives none.
    val docNo = customGroupWeb.addCustomGroup(docName = "自選1").getOrThrow().docNo!!
    // The update's Result is not printed; the get below shows whether the name and the two keys
    // were stored.
    customGroupWeb.updateCustomGroupNameAndContent(docNo = docNo, docName = "自選1", list = listOf("2330", "2317"))
    println("CustomGroupWeb.getCustomGroupContent: ${customGroupWeb.getCustomGroupContent(docNo)}")
    println("CustomGroup2Web.searchStocksV2: ${koin.get<CustomGroup2Web>().searchStocksV2("台", Language.ZhTw)}")
    println("VirtualTrading2Web.getAccount: ${koin.get<VirtualTrading2Web>().getAccount(query = "{ account { id } }")}")
    println("VirtualTradeWeb.getAttendGroup: ${koin.get<VirtualTradeWeb>().getAttendGroup()}")
    println("BrokerDataTransmissionWeb.getUserAgreesImportRecord: ${koin.get<BrokerDataTransmissionWeb>().getUserAgreesImportRecord()}")
    println("OceanWeb.getUnreadBadges: ${koin.get<OceanWeb>().getUnreadBadges()}")
    println("CommonUseWeb.query: ${koin.get<CommonUseWeb>().query("{ news { id } }")}")
    println("DataWeb.getFundIdData: ${koin.get<DataWeb>().getFundIdData(fundId = 1, params = "")}")
    println("FrontEndLoggerWeb.log: ${koin.get<FrontEndLoggerWeb>().log(mapOf("event" to "example"))}")
    // Puts back the domain saved above, so the calls that follow go to MemberServer again.
    manager.globalDomainUrl = memberDomain
    println("The services stand-in got:")
    // Lists only the requests of this server. The member requests are printed by main.
    server.received.forEach { println("  ${it.method} ${it.path} ${it.body}") }
}
