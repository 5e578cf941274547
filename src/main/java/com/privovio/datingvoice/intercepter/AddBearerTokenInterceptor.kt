/*
 * Rewrites every outgoing OkHttp request so it carries one fixed header set, including
 * Authorization, before the request moves on down the interceptor chain.
 */
package com.privovio.datingvoice.intercepter

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AddBearerTokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val value = "Bearer \$"

        // Replaces all headers of the original request with the fixed set below
        chain.request().newBuilder().apply {
            // addUnsafeNonAscii skips OkHttp's ASCII check on header values, so a non-ASCII value
            // is sent as it is rather than throwing.
            headers(
                Headers.Builder()
                    .addUnsafeNonAscii("Authorization", value)
                    .addUnsafeNonAscii("accept", "text/plain")
                    .addUnsafeNonAscii("project", "platform")
                    .addUnsafeNonAscii("OS","Android")
                    .addUnsafeNonAscii("appId","YOUR_APP_ID")
                    .addUnsafeNonAscii("key","YOUR_API_KEY")
                    .build()
            )
        }.build().let {
            // Forwards the rebuilt request and returns whatever response the rest of the chain
            // produces.
            return chain.proceed(it)
        }
    }
}
