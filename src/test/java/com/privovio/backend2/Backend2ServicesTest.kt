/*
 * Checks the identity-provider, common, cellphone, profile, notification and authorization Webs
 * against an OkHttp MockWebServer. Each test queues answers, makes one or two calls, and reads the
 * recorded requests back in order. Each test instance gets a Koin that is not registered globally,
 * and its GlobalBackend2Manager holds app id 7, a bearer token and an identity token, so the
 * assertions can look for those values in paths, headers and bodies. The bodies checked are
 * form-encoded for some services and JSON for others.
 */
package com.privovio.backend2

import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.exception.ServerException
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
import com.privovio.backend2.profile.service.api.variable.PocketAccount
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import java.util.Base64

/**
 * One call of each service, through the Web that the Koin modules build, against a mock server.
 */
class Backend2ServicesTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own started server, which
     * tearDown shuts down.
     */
    private val server = MockWebServer().apply { start() }
    private val koin = koinApplication {
        modules(
            backend2Module, identityProviderServiceModule, commonServiceModule, cellphoneServiceModule,
            profileServiceModule, notificationServiceModule, authorizationServiceModule
        )
    }.koin
    /**
     * apply runs during construction, so these values are in place before any test fetches a Web.
     */
    private val manager = koin.get<GlobalBackend2Manager>().apply {
        appId = 7
        globalDomainUrl = server.url("/").toString()
        accessToken = AccessToken("access-1")
        identityToken = IdentityToken("""{"memberGuid":"guid-1","memberId":"42"}""")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * body is optional so that 204 answers can be queued with no body.
     */
    private fun answer(code: Int, body: String? = null) =
        server.enqueue(MockResponse().setResponseCode(code).apply { body?.let(::setBody) })

    /**
     * Checks the path and the bearer header only; tests that care about the body read it
     * themselves.
     */
    private fun RecordedRequest.assertMember(path: String) {
        assertEquals(path, this.path)
        assertEquals("Bearer access-1", getHeader("Authorization"))
    }

    @Test
    fun identityProvider_loginByEmail_postsTheFormAndParsesTokens_wrongPasswordIsServerException() = runBlocking {
        // The id token is built as header.claims.signature, with a literal h as the header and an
        // empty signature. Only the middle part, URL-safe Base64 without padding, carries the
        // claims.
        val claims = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"memberGuid":"g","memberId":"1001","isNewUser":true}""".toByteArray())
        answer(200, """{"access_token":"a","id_token":"h.$claims.","refresh_token":"r"}""")
        val web = koin.get<IdentityProviderWeb>()

        val tokens = web.loginByEmail("m@example.com", "md5").getOrThrow()

        val request = server.takeRequest()
        assertEquals("/identity/token", request.path)
        // Login posts a form: appId 7 becomes client_id, grant_type and login_method are fixed,
        // and the @ in the account is percent-encoded.
        assertEquals(
            "client_id=7&grant_type=password&login_method=email&account=m%40example.com&password=md5",
            request.body.readUtf8()
        )
        assertEquals(listOf("a", "r"), listOf(tokens.accessToken, tokens.refreshToken))
        // IdentityToken reads memberId, memberGuid and isNewUser from the claims part of the
        // token.
        val identity = IdentityToken(tokens.idToken!!)
        assertEquals(listOf("1001", "g"), listOf(identity.memberId, identity.memberGuid))
        assertTrue(identity.isNewUser)

        // A 400 answer with an Error object fails as a ServerException that carries the server's
        // message.
        answer(400, """{"Error":{"Code":3,"Message":"wrong password"}}""")
        assertEquals("wrong password", (web.loginByEmail("m", "x").exceptionOrNull() as ServerException).message)
    }

    @Test
    fun common_getMemberProfile_sendsTheActionAndParsesTheProfile() = runBlocking {
        answer(200, """{"ResponseCode":1,"NickName":"Amy","HasBindedFb":true}""")

        val profile = koin.get<CommonWeb>().getMemberProfile().getOrThrow()

        val request = server.takeRequest()
        request.assertMember("/MobileService/ashx/LoginCheck/LoginCheck.ashx")
        // This service takes a form body whose Action field names the operation, followed by AppId
        // and the member's Guid.
        assertEquals("Action=GetMemberProfile&AppId=7&Guid=guid-1", request.body.readUtf8())
        assertEquals(listOf(1, "Amy", true), listOf(profile.responseCode, profile.nickName, profile.hasBindedFb))
    }

    @Test
    fun cellphone_getAccountInfo_sendsTheMemberAndParsesTheAccount() = runBlocking {
        answer(200, """{"Cellphone":"886912345678","HasBindingAccount":true,"RegisterTime":1700000000}""")

        val info = koin.get<CellphoneWeb>().getAccountInfo().getOrThrow()

        val request = server.takeRequest()
        request.assertMember("/MemberService/api/Cellphone/GetAccountInfo")
        assertEquals("MemberGuid=guid-1&AppId=7", request.body.readUtf8())
        // Cellphone stays a string, and RegisterTime is read as a Long.
        assertEquals(listOf("886912345678", true, 1700000000L), listOf(info.cellphone, info.hasBindingAccount, info.registerTime))
    }

    @Test
    fun profile_linkPhoneAndPocketAccount_sendTheirBodies() = runBlocking {
        answer(204)
        answer(204)
        val web = koin.get<ProfileWeb>()

        assertTrue(web.linkPhone("123456", "886912345678").isSuccess)
        assertTrue(web.linkPocketAccount(listOf(PocketAccount("b1", "acc"))).isSuccess)

        server.takeRequest().run {
            assertMember("/MemberProfile/api/Link/Phone")
            // The code and phone number go out as a JSON body with capitalised keys.
            assertEquals("""{"Code":"123456","Cellphone":"886912345678"}""", body.readUtf8())
        }
        server.takeRequest().run {
            assertMember("/MemberProfile/api/Link/PocketAccount")
            // Each PocketAccount becomes an object with Bcid and AccountId inside Accounts.
            assertEquals("""{"Accounts":[{"Bcid":"b1","AccountId":"acc"}]}""", body.readUtf8())
        }
    }

    @Test
    fun profile_getSelfMemberProfile_asksForTheChosenFieldsOnly() = runBlocking {
        answer(200, """{"nickname":"Amy","image":"i.png"}""")

        // The lambda picks the fields to ask for, and only nickname goes into the Query text.
        // image stays null even though the answer holds it. memberId, absent from the answer,
        // matches the identity token's 42.
        val profile = koin.get<ProfileWeb>().getSelfMemberProfile({ it.nickname() }).getOrThrow()

        val request = server.takeRequest()
        request.assertMember("/MemberProfile/api/GraphQL/MyUserInfo")
        assertEquals("""{"Query":"{nickname}"}""", request.body.readUtf8())
        assertEquals(listOf("42", "Amy"), listOf(profile.memberId, profile.nickname))
        assertNull(profile.image)
    }

    @Test
    fun notification_updateArriveCount_postsTheNotification() = runBlocking {
        answer(204)

        val result = koin.get<NotificationWeb>().updateArriveCount(9, "fcm", "T", "C", listOf("l"), 100)

        assertTrue(result.isSuccess)
        val request = server.takeRequest()
        // Only the path is asserted, not the bearer header. The body uses camelCase keys, with
        // appId from the manager and the other fields as passed.
        assertEquals("/notify/api/notification/arrive", request.path)
        assertEquals(
            """{"appId":7,"sn":9,"pushToken":"fcm","title":"T","content":"C","analyticsLabels":["l"],"createTime":100}""",
            request.body.readUtf8()
        )
    }

    @Test
    fun authorization_hasAuth_readsTheSubjectsAuthorization() = runBlocking {
        answer(200, """{"isAuth":false}""")

        val auth = koin.get<AuthorizationWeb>().hasAuth(Type.App, 5).getOrThrow()

        // Type.App and the id 5 become path segments. Both the Result value and isAuth are
        // nullable, hence the two !!.
        server.takeRequest().assertMember("/AuthorizationServer/Authorization/App/5")
        assertFalse(auth!!.isAuth!!)
    }
}
