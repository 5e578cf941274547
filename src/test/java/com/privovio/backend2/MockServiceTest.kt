package com.privovio.backend2

import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

/**
 * The services' Koin modules with the base one, the manager's domain at a mock server, a member
 * logged in.
 */
abstract class MockServiceTest(vararg modules: Module) {
    protected val server = MockWebServer().apply { start() }
    protected val koin = koinApplication { modules(backend2Module, *modules) }.koin

    init {
        koin.get<GlobalBackend2Manager>().apply {
            appId = 7
            globalDomainUrl = server.url("/").toString()
            accessToken = AccessToken("access-1")
            identityToken = IdentityToken("""{"memberGuid":"guid-1","memberId":"42"}""")
        }
    }

    @After
    fun tearDown() = server.shutdown()

    protected fun answer(code: Int, body: String? = null) =
        server.enqueue(MockResponse().setResponseCode(code).apply { body?.let(::setBody) })

    /** The next request, checked for its method, path and the member's bearer; its body. */
    protected fun next(method: String, path: String): String = server.takeRequest().run {
        assertEquals("$method $path", "${this.method} ${this.path}")
        assertEquals("Bearer access-1", getHeader("Authorization"))
        body.readUtf8()
    }

    protected fun RecordedRequest.text() = body.readUtf8()
}
