/*
 * Caches the Retrofit used for uploads, keyed by the current upload domain.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.google.gson.Gson
import com.privovio.data_logdatarecorder.recorder.LogDataRecorderEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitSingleton private constructor() {

    companion object {
        @Volatile
        private var instance: Retrofit? = null

        /**
         * Shared while LogDataRecorderEnvironment.uploadDomain stays the same; rebuilt when it
         * changes.
         */
        fun getInstance(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
            // Read on every call, so a changed domain takes effect at the next call.
            val domain = LogDataRecorderEnvironment.uploadDomain
            // While the domain matches, the cached instance is returned and the [okHttpClient] and
            // [gson] given here go unused.
            return instance?.takeIf { it.baseUrl().toString() == domain } ?: synchronized(this) {
                // Retrofit requires the base URL to end in '/', so uploadDomain must end in '/'.
                Retrofit.Builder()
                    .baseUrl(domain)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .also { instance = it }
            }
        }
    }
}
