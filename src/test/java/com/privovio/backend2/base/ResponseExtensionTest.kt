/*
 * Tests the Retrofit response helpers on hand-made responses and Gson-parsed bodies, with no
 * server involved. Error responses are checked for which exception they turn into. Empty bodies
 * are checked for which helpers accept them. Parsed bodies and ISuccess values are checked for how
 * an error inside a successful answer is raised as a ServerException with its code and message.
 */
package com.privovio.backend2.base

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfoWithError
import com.google.gson.Gson
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ResponseExtensionTest {
    private val gson = Gson()

    /**
     * Builds a failed Retrofit response with the given status and raw body text.
     */
    private fun error(code: Int, body: String) = Response.error<String>(code, body.toResponseBody())

    @Test
    fun httpError_isTheBodysServerException_elseHttpException() {
        // A 400 whose body parses to an Error object becomes a ServerException with that object's
        // code and message.
        val withError = error(400, """{"Error":{"Code":12,"Message":"bad"}}""")
        val thrown = assertThrows(ServerException::class.java) { withError.checkResponseBody(gson) }
        assertEquals(12 to "bad", thrown.code to thrown.message)

        // With no Error object to read, as with the plain-text 500 and the empty-object 404, the
        // failure stays a Retrofit HttpException.
        assertThrows(HttpException::class.java) { error(500, "oops").checkIsSuccessful() }
        assertThrows(HttpException::class.java) { error(404, "{}").handleNoContent(gson) }
    }

    @Test
    fun emptyBody_failsWhereABodyIsRequired_passesForNoContent() {
        // A 204 success with a null body is rejected with IllegalStateException by both
        // checkResponseBody and requireBody, while handleNoContent returns without throwing.
        val noContent = Response.success<String>(204, null)
        assertThrows(IllegalStateException::class.java) { noContent.checkResponseBody(gson) }
        assertThrows(IllegalStateException::class.java) { noContent.checkIsSuccessful().requireBody() }
        noContent.handleNoContent(gson)
    }

    @Test
    fun bodyCarryingAnError_isServerException() {
        // An Error object inside an otherwise successful body is raised by checkIWithError as a
        // ServerException.
        val body = gson.fromJson("""{"Cellphone":"1","Error":{"Code":7,"Message":"expired"}}""", AccountInfoWithError::class.java)
        val thrown = assertThrows(ServerException::class.java) { body.checkIWithError() }
        assertEquals(7 to "expired", thrown.code to thrown.message)
        val ok = gson.fromJson("""{"Cellphone":"1"}""", AccountInfoWithError::class.java)
        // Without an Error object, checkIWithError returns the body unchanged, and toRealResponse
        // yields the data object holding the Cellphone value.
        assertEquals("1", ok.checkIWithError().toRealResponse().cellphone)

        // A minimal ISuccess that reports failure, so checkISuccess throws a ServerException
        // carrying its errorCode.
        val failed = object : ISuccess {
            override val errorCode = 5
            override val isResponseSuccess = false
            override val errorMessage = "no"
        }
        assertEquals(5, assertThrows(ServerException::class.java) { failed.checkISuccess() }.code)
    }
}
