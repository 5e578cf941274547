/*
 * Builds Retrofit instances that parse JSON with Gson and send every call through an OkHttp client
 * with the header interceptor and fixed timeouts. provideRetrofit is the entry point. Each call to
 * it builds a new OkHttpClient, so separate Retrofit instances never share a connection pool.
 */
package com.privovio.datingvoice.helper

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.privovio.datingvoice.intercepter.AddBearerTokenInterceptor
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class APIHelper(private val context: Context) {

    /**
     * Retrofit rejects a domainUrl whose path does not end in "/" and throws from baseUrl, so
     * callers must pass the trailing slash.
     */
    fun provideRetrofit(domainUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(domainUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkHttpClient())
            .build()
    }

    private fun createOkHttpClient(): OkHttpClient {
        // Allows both TLS and plain-HTTP connections. Interceptors run in the order they are
        // added, so the headers are already rewritten when the logging interceptor sees the
        // request.
        return OkHttpClient.Builder()
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .addInterceptor(AddBearerTokenInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
            )
            .connectTimeout(60, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private fun createChuckerInterceptor() = ChuckerInterceptor.Builder(context)
        .collector(ChuckerCollector(context, true, RetentionManager.Period.ONE_DAY))
        .build()

}
