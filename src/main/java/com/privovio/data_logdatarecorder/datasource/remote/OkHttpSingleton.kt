/*
 * Builds one shared OkHttpClient, created when the companion object is first used. It allows TLS
 * or plain HTTP connections, and adds full request and response logging only when
 * LogDataRecorderEnvironment reports debug. It caps connect, read, write and whole-call time at 30
 * seconds each. The private constructor leaves INSTANCE as the only way to reach the client.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.recorder.LogDataRecorderEnvironment
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class OkHttpSingleton private constructor() {

    companion object {

        val INSTANCE: OkHttpClient = run {
            val builder = OkHttpClient.Builder()
                .connectionSpecs(
                    listOf(
                        ConnectionSpec.COMPATIBLE_TLS,
                        ConnectionSpec.CLEARTEXT
                    )
                )
            addLogInterceptor(builder).let {
                return@let it.connectTimeout(30, TimeUnit.SECONDS)
                    .callTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
            }
        }

        private fun addLogInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            if (LogDataRecorderEnvironment.isDebug()) {
                HttpLoggingInterceptor().also {
                    // BODY logs the headers and full bodies of every request and response.
                    it.level = HttpLoggingInterceptor.Level.BODY
                }.run {
                    builder.addInterceptor(this)
                }
            }
            return builder
        }
    }
}
